package com.zaltefen.cojek_u.model.ModelGetHistory;

/**
 * Type of a finished booking; no member is read.
 */
public class Finished {
}
