package com.zaltefen.cojek_u.model;

/**
 * Element type of the booking screen's (unused) date list; no member is read.
 */
public class ModelDate {
}
