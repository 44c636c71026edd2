/*
 * Watches a list of contents until each reaches at least a target lifecycle ReadyState, comparing
 * enum ordinals, and tells a listener, under a caller-supplied key, when the whole group becomes
 * displayable or stops being so. The handler registers for ready signals on every content, sorts
 * each one into a ready or pending set, and re-sorts any content that signals. updateContentShown
 * sends onShowContent only when the pending set empties and onHideContent only when it refills
 * after a show.
 */
package com.eldarex.sah.android.content;

import com.eldarex.sah.android.content.delegates.IContentLifecycle;
import com.eldarex.sah.android.content.overlays.IOverlayView;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentReadyHandler implements Signal.Handler<IContent> {
    public interface ContentReadyListener {
        void onShowContent(Object key);
        void onHideContent(Object key);
    }

    private final ContentReadyListener _listener;
    private final int _readyStateOrdinal;
    private final List<IContent> _contentList;
    private final IContentLifecycle.ReadyState _readyState;
    private final Set<IContent> _pendingContent = new HashSet<IContent>();
    private final Set<IContent> _readyContent = new HashSet<IContent>();
    private final ThreadUtils _threadUtils;
    private final Object _key;
    private boolean _enabled = true;
    /**
     * Records the last callback sent, so show and hide alternate and neither repeats.
     */
    private boolean _contentShown = false;

    public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _key = key;
        _listener = listener;
        _contentList = contentList;
        _readyState = readyState;
        _readyStateOrdinal = readyState.ordinal();
        // Sorting happens before any signal arrives; with an empty list nothing is pending and
        // onShowContent fires from the constructor itself.
        for (IContent content : contentList) {
            if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
            } else {
                _pendingContent.add(content);
            }
            content.getLifecycleDelegate().addReadyToDisplayHandler(this);
        }
        updateContentShown();
    }

    public void setEnabled(boolean enabled) {
        if (_enabled != enabled) {
            _enabled = enabled;
            for (IContent content : _contentList) {
                if (_enabled) {
                    if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                        _readyContent.add(content);
                        _pendingContent.remove(content);
                    } else {
                        _pendingContent.add(content);
                        _readyContent.remove(content);
                    }
                    content.getLifecycleDelegate().addReadyToDisplayHandler(this);
                } else {
                    // Disabling unregisters from every content and empties both sets but leaves
                    // _contentShown as it was, so no hide is sent; signals that still arrive are
                    // ignored by the _enabled check.
                    content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
                    _pendingContent.clear();
                    _readyContent.clear();
                }
            }
            // On re-enable the sets are rebuilt from current states; if content was shown and is
            // still all ready nothing is resent, but if some content fell behind meanwhile
            // onHideContent follows.
            if (_enabled) {
                updateContentShown();
            }
        }
    }

    @Override
    public void onDispatch(final IContent data) {
        // Signals from background threads are reposted and handled by this same method on the UI
        // thread, so set changes and listener calls driven by signals happen on the main thread.
        if (!_threadUtils.isMainThread()) {
            _threadUtils.runOnUiThread(new Runnable( ) {
                @Override
                public void run() {
                    onDispatch(data);
                }
            });
        } else if (_enabled) {
            IContentLifecycle.ReadyState readyState = data.getLifecycleDelegate().getReadyState();
            // Example: with a target ordinal of 2, content reporting ordinal 1 moves to pending,
            // and a later signal at 2 or higher moves it back; if it was the last pending one,
            // onShowContent fires.
            if (readyState.ordinal() >= _readyStateOrdinal) {
                _readyContent.add(data);
                _pendingContent.remove(data);
            } else {
                _pendingContent.add(data);
                _readyContent.remove(data);
            }
            DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s",
                    _key, readyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(),
                    data instanceof IOverlayView ? ((IOverlayView)data).getData().id : null);
            updateContentShown();
        }
    }

    private void updateContentShown() {
        if (_pendingContent.isEmpty()) {
            if (!_contentShown) {
                _contentShown = true;
                _listener.onShowContent(_key);
            }
        } else if (_contentShown) {
            _contentShown = false;
            _listener.onHideContent(_key);
        }
    }
}
