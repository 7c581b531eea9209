-- HBase stand-in for stubs/java/sunyu/toolkit/hbase/util/HbaseTool.java: one table per HBase table,
-- rowKey plus a varchar column per qualifier
CREATE DATABASE IF NOT EXISTS hbase;
USE hbase;

-- rowKey: did_yyyyMMddHHmmss
CREATE TABLE IF NOT EXISTS farm_can (
    rowKey VARCHAR(64) PRIMARY KEY,
    `3014` VARCHAR(32),
    `2601` VARCHAR(32),
    `2602` VARCHAR(32),
    `2603` VARCHAR(32),
    `2204` VARCHAR(32),
    `4025` VARCHAR(32),
    `4026` VARCHAR(32),
    `4027` VARCHAR(32),
    `4031` VARCHAR(32),
    `4185` VARCHAR(32),
    `4193` VARCHAR(32)
);

-- rowKey: reversed did_yyyyMMddHHmmss; content: data:image/jpg;base64,...
CREATE TABLE IF NOT EXISTS image (
    rowKey  VARCHAR(64) PRIMARY KEY,
    content LONGTEXT
);
