package com.eldarex.sah.android.folioview.model;

import android.net.Uri;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.foliomodel.SupportedOrientations;
import com.eldarex.sah.android.foliomodel.parser.FolioReaderException;
import com.eldarex.sah.android.foliomodel.parser.FolioXmlReader;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.Orientation;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.StorageLocation;
import com.eldarex.sah.android.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio the reader shows and the orientation it was shown in.
 */
@Singleton
public class FolioViewModel
{
    public static final String FOLIO_FILE = "Folio.xml";

    private final DeviceUtils _deviceUtils;
    private final StorageUtils _storageUtils;
    private final FolioXmlReader _folioXmlReader;
    private final LibraryModel _libraryModel;
    private Folio _currentFolio;
    private Orientation _currentOrientation;
    private Exception _readError;

    @Inject
    public FolioViewModel(DeviceUtils deviceUtils, StorageUtils storageUtils, FolioXmlReader folioXmlReader,
            LibraryModel libraryModel)
    {
        _deviceUtils = deviceUtils;
        _storageUtils = storageUtils;
        _folioXmlReader = folioXmlReader;
        _libraryModel = libraryModel;
    }

    public Folio getCurrentFolio()
    {
        return _currentFolio;
    }

    /**
     * An installed library folio's articles are read from the folio file in its own folder,
     * &lt;storage&gt;/&lt;local storage id&gt;/Folio.xml, when it is first shown.
     */
    public void setCurrentFolio(Folio folio)
    {
        _currentFolio = folio;
        _readError = null;
        if (folio != null && folio.getArticles().isEmpty() && folio.isInstalled()
                && _libraryModel.getFolios().get(folio.getId()) == folio)
        {
            StorageLocation location = _storageUtils.getLocation(folio.getVolumeId());
            if (location != null && folio.getLocalStorageId() != null)
            {
                File folder = new File(location.getRoot(), folio.getLocalStorageId());
                try (InputStream stream = new FileInputStream(new File(folder, FOLIO_FILE)))
                {
                    _folioXmlReader.readFolioXml(stream, Uri.fromFile(folder), folio, _libraryModel.getModificationKey());
                }
                catch (IOException | FolioReaderException e)
                {
                    DpsLog.e(DpsLogCategory.FOLIO_VIEWMODEL, e, "The articles of %s could not be read", folio.getId());
                    _readError = e;
                }
            }
        }
    }

    /**
     * Why the current library folio's file was refused or missing; null when it was read or there was none to read.
     */
    public Exception getReadError()
    {
        return _readError;
    }

    public Orientation getCurrentOrientation()
    {
        return _currentOrientation;
    }

    public void setCurrentOrientation(Orientation orientation)
    {
        _currentOrientation = orientation;
    }

    /**
     * The folio's orientations that the app may take; NONE when they share none.
     */
    public SupportedOrientations getOrientationToRequest()
    {
        return _currentFolio.getOrientations().intersect(_deviceUtils.getSupportedOrientations());
    }
}
