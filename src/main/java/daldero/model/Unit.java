package daldero.model;

/** Measurement systems. */
public enum Unit
{
    METRIC, IMPERIAL
} // enum Unit
