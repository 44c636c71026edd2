package com.eldarex.sah.android.content.delegates;

public class ContentLifecycleDelegateFactory
{
}
