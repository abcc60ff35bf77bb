package com.app.dda;

/**
 * An entry of a navigation drawer. MainActivity declares a list of these but builds no drawer,
 * so the class has no members yet.
 */
public class NavDrawerItem {
}
