package com.eldarex.sah.android.folioview.toc;

public class TocListAdapter
{
}
