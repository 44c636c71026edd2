package com.eldarex.sah.android.library.operation;

import javax.inject.Inject;

public class FolioParse extends Operation<FolioParse.Progress>
{
    public static class Progress
    {
    }

    @Inject
    FolioParse()
    {
        super(false);
    }

    public String getFolioId()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void doWork() throws Throwable
    {
        throw new UnsupportedOperationException();
    }
}
