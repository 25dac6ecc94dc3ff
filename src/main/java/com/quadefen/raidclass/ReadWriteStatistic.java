/*
 * An empty public class with no fields or methods, only the default constructor.
 */
package com.quadefen.raidclass;

public class ReadWriteStatistic {
}
