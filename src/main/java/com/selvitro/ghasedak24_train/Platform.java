package com.selvitro.ghasedak24_train;

/**
 * Product whose saved passengers are asked for. The constant name (toString) is sent as the
 * "platform" field, e.g. "TRAIN".
 */
public enum Platform {
    TRAIN,
    FLIGHT,
    INSURANCE
}
