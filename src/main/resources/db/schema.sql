CREATE TABLE IF NOT EXISTS out_prescription (
    id BIGINT PRIMARY KEY,
    prescription_no VARCHAR(64),
    outpatient_no VARCHAR(64),
    examine_status INT,
    dispensing_status INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS out_prescription_drug (
    id BIGINT PRIMARY KEY,
    prescription_no VARCHAR(64),
    tenant_id INT,
    third_code VARCHAR(64),
    drug_name VARCHAR(128),
    quantity DECIMAL(12, 2),
    quantity_unit VARCHAR(16),
    medication_days INT,
    single_dose VARCHAR(16),
    dose_unit VARCHAR(16),
    drug_usage VARCHAR(64),
    frequency VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_drug_number_relation (
    third_code VARCHAR(64),
    tenant_id INT,
    number DECIMAL(12, 2)
);

CREATE TABLE IF NOT EXISTS http_log (
    id BIGINT PRIMARY KEY,
    param LONGTEXT,
    result LONGTEXT
);

CREATE TABLE IF NOT EXISTS hs_upload_bak (
    id BIGINT PRIMARY KEY,
    param LONGTEXT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS fl_data_callback (
    id BIGINT PRIMARY KEY,
    dataitem_methodname VARCHAR(64),
    dataitem_content LONGTEXT,
    fromrefentid VARCHAR(64),
    fromentname VARCHAR(128),
    torefentid VARCHAR(64),
    toentname VARCHAR(128),
    push_msgid VARCHAR(64),
    bill_code VARCHAR(64)
);
