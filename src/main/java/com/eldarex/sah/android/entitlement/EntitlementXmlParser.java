package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.utils.BaseXmlParser;

import javax.inject.Inject;

public class EntitlementXmlParser extends BaseXmlParser
{
    @Inject
    public EntitlementXmlParser()
    {
    }
}
