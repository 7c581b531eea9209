CREATE DATABASE IF NOT EXISTS farm;
USE farm;

CREATE TABLE IF NOT EXISTS farm_business_info (
    row_key             VARCHAR(64) PRIMARY KEY,
    parent_rowkey       VARCHAR(64),
    did                 VARCHAR(32) NOT NULL,
    job_type            INT,
    job_equipment       INT,
    work_day            DATE,
    finish_area         DOUBLE,
    passed_area         DOUBLE,
    covered_area        DOUBLE,
    out_area            DOUBLE,
    job_start_time      DATETIME,
    job_end_time        DATETIME,
    job_block           VARCHAR(255),
    avg_depth           DOUBLE,
    job_width           DOUBLE,
    sematic_description VARCHAR(255),
    job_start_lon       DOUBLE,
    job_start_lat       DOUBLE,
    center_lon          DOUBLE,
    center_lat          DOUBLE,
    wkt                 LONGTEXT,
    job_plot_id         VARCHAR(64),
    update_time         DATETIME,
    KEY idx_did_day (did, work_day),
    KEY idx_did_update (did, update_time)
);
