/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.constants;

/**
 * Features that are paid for.
 */
public enum FeatureEnum {
    BTSEARCH
}
