/*
 * Builds operations from the Dagger ObjectGraph and configures them before returning; callers
 * still have to start them. Each creator runs create first, so postConstruct, where SignIn sets
 * its owner, comes before setter calls such as setCredentials and setFolio.
 */
package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.model.Folio;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Makes operations through the application graph: members injected, then postConstruct.
 */
public class OperationFactory
{
    private final ObjectGraph _graph;

    @Inject
    public OperationFactory(ObjectGraph graph)
    {
        _graph = graph;
    }

    private <T extends Operation<?>> T create(Class<T> type)
    {
        // The graph builds the type through its @Inject constructor and fills its injected fields.
        T operation = _graph.get(type);
        operation.postConstruct();
        return operation;
    }

    public SignIn createSignIn(String username, String password)
    {
        SignIn signIn = create(SignIn.class);
        signIn.setCredentials(username, password);
        return signIn;
    }

    public SignOut createSignOut()
    {
        return create(SignOut.class);
    }

    public FolioParse createFolioParse(Folio folio, int startArticleIndex)
    {
        FolioParse parse = create(FolioParse.class);
        parse.setFolio(folio, startArticleIndex);
        return parse;
    }
}
