package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: the types of a column. */
public enum AttributeType {
    String, Integer, Date
}
