/*
 * Declares an empty request base type with no fields or methods.
 */
package com.alnelix.report2.base;

public class BaseReq {
}
