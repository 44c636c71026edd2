/*
 * Holds the library's folios keyed by id, loaded from persistence once when the model is built,
 * and reports changes through a signal that names the changed property. It also tracks at most one
 * state-changing operation and refuses a new sign-in while one is set. Authentication changes are
 * passed on as an isSignedIn change. Removing folios requires the model's own modification key,
 * the same key the folios were loaded with.
 */
package com.eldarex.sah.android.library.model;

import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.library.operation.Operation;
import com.eldarex.sah.android.library.operation.OperationFactory;
import com.eldarex.sah.android.library.operation.SignIn;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.PropertyChange;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: the persisted folios, loaded when the model is made, and the sign-in state.
 */
@Singleton
public class LibraryModel
{
    /**
     * Compared by identity in checkKey, so only holders of this exact instance, handed out by
     * getModificationKey, can remove folios.
     */
    private final ModificationKey _key = new ModificationKey();
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
    /**
     * A LinkedHashMap keeps load order; if two folios share an id, the later one replaces the
     * earlier but keeps its position.
     */
    private final Map<String, Folio> _folios = new LinkedHashMap<String, Folio>();
    private final AuthenticationProvider _authenticationProvider;
    private final OperationFactory _operationFactory;
    private final BackgroundExecutor _executor;
    private Operation<?> _currentStateChangingOperation;

    @Inject
    public LibraryModel(PersistenceManager persistenceManager, SignalFactory signalFactory,
            AuthenticationProvider authenticationProvider, OperationFactory operationFactory, BackgroundExecutor executor)
    {
        _changedSignal = signalFactory.createSignal();
        _authenticationProvider = authenticationProvider;
        _operationFactory = operationFactory;
        _executor = executor;
        authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean authenticated)
            {
                // The flag itself is ignored; listeners read isSignedIn again, which asks the
                // provider.
                dispatchChange("isSignedIn");
            }
        });
        try
        {
            for (Folio folio : persistenceManager.loadFolios(_key))
            {
                _folios.put(folio.getId(), folio);
            }
        }
        catch (SQLException e)
        {
            // A failed load is logged, and the model starts with no folios instead of failing
            // construction.
            DpsLog.e(DpsLogCategory.DATABASE, e, "The library's folios could not be loaded");
        }
    }

    /**
     * The key that the library's folios and its operations share.
     */
    public ModificationKey getModificationKey()
    {
        return _key;
    }

    public Map<String, Folio> getFolios()
    {
        // A read-only view of the live map, not a snapshot, so later removals show through it.
        return Collections.unmodifiableMap(_folios);
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
    {
        return _changedSignal;
    }

    public boolean isSignedIn()
    {
        return _authenticationProvider.isAuthenticated();
    }

    /**
     * Starts a sign-in; null while another state-changing operation runs.
     */
    public synchronized SignIn signIn(String username, String password)
    {
        // Busy only while an operation registered with addOperation has not yet been removed.
        if (_currentStateChangingOperation != null)
        {
            return null;
        }
        SignIn operation = _operationFactory.createSignIn(username, password);
        try
        {
            operation.start(_executor);
        }
        catch (Operation.DoubleStartException e)
        {
            DpsLog.e(DpsLogCategory.AUTHENTICATION, e);
        }
        return operation;
    }

    public void removeFolios(ModificationKey key, List<Folio> folios)
    {
        // Checked before taking the lock, so a wrong key throws IllegalArgumentException and
        // changes nothing.
        checkKey(key);
        synchronized (this)
        {
            for (Folio folio : folios)
            {
                _folios.remove(folio.getId());
            }
        }
        // Dispatched outside the lock, even when no listed id was present; LibraryViewModel then
        // finds its list unchanged and dispatches nothing.
        dispatchChange("folios");
    }

    public void persist() throws SQLException
    {
        // Iterates a copy of the values so that a removal during persisting cannot disturb the
        // loop; the first SQLException stops the remaining folios.
        for (Folio folio : new ArrayList<Folio>(_folios.values()))
        {
            folio.persist();
        }
    }

    public synchronized Operation<?> getCurrentStateChangingOperation()
    {
        return _currentStateChangingOperation;
    }

    public synchronized void addOperation(Operation<?> operation)
    {
        // Operations that do not change state are ignored; a state-changing one replaces whatever
        // operation was current.
        if (operation.isStateChanging())
        {
            _currentStateChangingOperation = operation;
        }
    }

    public synchronized void removeOperation(Operation<?> operation)
    {
        // An identity check, so removing any other operation leaves the current one in place.
        if (_currentStateChangingOperation == operation)
        {
            _currentStateChangingOperation = null;
        }
    }

    private void checkKey(ModificationKey key)
    {
        if (key != _key)
        {
            throw new IllegalArgumentException("Wrong modification key for the library");
        }
    }

    private void dispatchChange(String propertyName)
    {
        List<PropertyChange<LibraryModel>> changes = new ArrayList<PropertyChange<LibraryModel>>();
        changes.add(new PropertyChange<LibraryModel>(this, propertyName));
        // Each dispatch carries a one-element list naming the changed property, such as folios or
        // isSignedIn.
        _changedSignal.dispatch(changes);
    }
}
