/*
 * Callback contract that lets a component handle a back action through doBack.
 */
package com.talbevo.sajjadiyah.fragment;

public interface OnBackPressedListener
{
    public void doBack();
}
