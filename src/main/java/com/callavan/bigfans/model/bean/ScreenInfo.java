/*
 * An empty bean class with no fields or methods.
 */
package com.callavan.bigfans.model.bean;

public class ScreenInfo {
}
