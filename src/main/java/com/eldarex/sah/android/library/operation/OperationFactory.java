package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.model.Folio;

import javax.inject.Inject;

public class OperationFactory
{
    @Inject
    public OperationFactory()
    {
    }

    public FolioParse createFolioParse(Folio folio, int terminatingArticleIndex)
    {
        throw new UnsupportedOperationException();
    }
}
