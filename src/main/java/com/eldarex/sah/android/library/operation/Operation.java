/*
 * Runs a subclass's doWork once on a background executor and reports the outcome through two
 * signals. start marks the operation started and registers it with its owner if setOwner was
 * called. It then queues a task that runs doWork unless the operation is cancelled, and records
 * any Throwable instead of letting it escape. The task then dispatches the work-done signal,
 * removes the operation from its owner, and dispatches the removed signal last. Because the
 * throwable is stored first, getThrowable is already set when either signal fires.
 */
package com.eldarex.sah.android.library.operation;

import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.ModificationKey;
import com.eldarex.sah.android.utils.concurrent.BackgroundExecutor;

/**
 * Work that runs once in the background. A state-changing operation is its owner's current one
 * while it runs; when its work is done it is removed from the owner.
 */
public abstract class Operation<T>
{
    /**
     * Checked exception that start throws on a second call for the same instance.
     */
    public static class DoubleStartException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public DoubleStartException(String message)
        {
            super(message);
        }
    }

    private final boolean _stateChanging;
    private final Signal<Operation<T>> _workDoneSignal = new Signal<Operation<T>>();
    private final Signal<Operation<T>> _removedSignal = new Signal<Operation<T>>();
    private LibraryModel _owner;
    private boolean _started;
    /**
     * Volatile, so a cancel made on another thread is seen by the executor's task and by doWork's
     * isCancelled checks.
     */
    private volatile boolean _cancelled;
    /**
     * Written on the executor thread and read through getThrowable; null means doWork returned
     * normally or never ran.
     */
    private volatile Throwable _throwable;

    /**
     * The owner's modification key, set in setOwner; it stays null for an operation without an
     * owner.
     */
    protected ModificationKey _key;

    protected Operation(boolean stateChanging)
    {
        _stateChanging = stateChanging;
    }

    /**
     * Runs once the operation's members are injected.
     */
    public void postConstruct()
    {
    }

    protected abstract void doWork() throws Throwable;

    /**
     * Must precede start, or the operation is never added to or removed from the owner; a null
     * owner throws NullPointerException.
     */
    public void setOwner(LibraryModel owner)
    {
        _owner = owner;
        _key = owner.getModificationKey();
    }

    public boolean isStateChanging()
    {
        return _stateChanging;
    }

    /**
     * Synchronized makes the check-and-set of _started atomic, so two racing calls cannot both
     * queue the task.
     */
    public synchronized void start(BackgroundExecutor executor) throws DoubleStartException
    {
        if (_started)
        {
            throw new DoubleStartException(getClass().getSimpleName() + " was started twice");
        }
        _started = true;
        if (_owner != null)
        {
            _owner.addOperation(this);
        }
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // A cancel before the task runs skips doWork, yet both signals still fire and
                    // the owner still drops the operation.
                    if (!_cancelled)
                    {
                        doWork();
                    }
                }
                catch (Throwable throwable)
                {
                    // Catches Errors as well as exceptions, so that a failed doWork still reaches
                    // the signals and the owner removal below.
                    _throwable = throwable;
                }
                _workDoneSignal.dispatch(Operation.this);
                if (_owner != null)
                {
                    _owner.removeOperation(Operation.this);
                }
                // Dispatched after removal, so handlers already see the owner without this
                // operation.
                _removedSignal.dispatch(Operation.this);
            }
        });
    }

    public void cancel()
    {
        _cancelled = true;
    }

    public boolean isCancelled()
    {
        return _cancelled;
    }

    public Throwable getThrowable()
    {
        return _throwable;
    }

    public Signal<Operation<T>> getWorkDoneSignal()
    {
        return _workDoneSignal;
    }

    public Signal<Operation<T>> getRemovedSignal()
    {
        return _removedSignal;
    }
}
