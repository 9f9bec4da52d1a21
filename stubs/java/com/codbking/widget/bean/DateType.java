// Stand-in for the codbking date picker (com.codbking.widget, not served here): which fields the
// picker shows. TYPE_ALL is year, month, day, hour and minute.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL
}
