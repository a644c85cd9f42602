CREATE TABLE IF NOT EXISTS patient (
    id BIGINT PRIMARY KEY,
    name VARCHAR(64),
    id_card VARCHAR(32),
    phone VARCHAR(32)
);
