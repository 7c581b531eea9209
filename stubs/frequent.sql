-- TDengine stand-in: the taos datasource's frequent.d_p as a MariaDB table, one internal protocol line per GPS point
CREATE DATABASE IF NOT EXISTS frequent;
USE frequent;

CREATE TABLE IF NOT EXISTS d_p (
    did      VARCHAR(32) NOT NULL,
    `3014`   DATETIME    NOT NULL,
    protocol TEXT        NOT NULL,
    KEY idx_did_time (did, `3014`)
);
