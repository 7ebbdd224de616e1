/*
 * A contract with no state of its own: the host either hands the implementing fragment a list of
 * Content, or passes an int mode for the fragment to interpret.
 */
package com.evrenex.panduanmendidikanaksholeh.util;

import com.evrenex.panduanmendidikanaksholeh.entity.Content;

import java.util.ArrayList;

/**
 * Implemented by the list fragments so a host can hand them a list or a filter mode
 * (Constant.MODE_FILTER_NOQUERY or Constant.MODE_FILTER_ANYQUERY).
 */
public interface FilterAction {
    public void setCurrentListContent(ArrayList<Content> listContent);

    public void doFilter(int typeFilter);
}
