/*
 * Signs the user out, then brings the library's folios in line with the signed-out state. In
 * content-viewer mode it cancels downloads and drops every folio that is not installed; otherwise
 * it matches folios with a product id against freshly fetched entitlements and blanks the
 * entitlement type of folios left unmatched. When offline, or when fetching entitlements throws,
 * it clears only "integrator" entitlements. The library model is persisted only when an update
 * reports a change. The injected fields are set by SignOut$$InjectAdapter, which assigns them and
 * then injects Operation's members.
 */
package com.eldarex.sah.android.library.operation;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.entitlement.Entitlement;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.entitlement.exceptions.EntitlementException;
import com.eldarex.sah.android.library.model.LibraryModel;
import com.eldarex.sah.android.model.Folio;
import com.eldarex.sah.android.model.vo.FolioDescriptor;
import com.eldarex.sah.android.persistence.PersistenceManager;
import com.eldarex.sah.android.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignOut extends Operation<Void>
{
	protected SignOut()
	{
		super(true);
	}

	@Override
	public void postConstruct()
	{
		super.postConstruct();

		// Relies on _libraryModel already being injected, since the library model becomes this
		// operation's owner.
		setOwner(_libraryModel);
	}

	@Override
	protected void doWork() throws Throwable
	{
		// Logout runs first, so the entitlements fetched below reflect the signed-out state.
		_authenticationProvider.logout();

		if(_settingsService.isAdobeContentViewer())
		{
			doWorkForAdobeContentViewer();
		}
		else
		{
			// Keyed by product id because several folios can share one product; a HashMultimap
			// keeps each folio at most once per key.
			Multimap<String, Folio> productIdsPendingUpdate = HashMultimap.create();

			boolean folioChanged = false;

			for (final Folio folio : _libraryModel.getFolios().values())
			{
				String productId = folio.getProductId();

				// Folios without a product id are skipped here, so no entitlement update or
				// integrator clearing below ever touches them.
				if(!Strings.isNullOrEmpty(productId))
				{
					productIdsPendingUpdate.put(productId, folio);

					if(!folio.isFree() && folio.isDownloading() && folio.getEntitlementType() != null)
					{
						// Cancel any operation that is downloading folio.
						Operation currentStateChangingOperation = folio.getCurrentStateChangingOperation();

						// The instanceof test already rejects null, so only a BaseFolioDownload is
						// cancelled.
						if(currentStateChangingOperation instanceof BaseFolioDownload && currentStateChangingOperation != null)
						{
							currentStateChangingOperation.cancel();
						}
					}
				}
			}

			if (_networkUtils.isOnline())
			{
				try
				{
					List<Entitlement> entitlements = _entitlementService.getEntitlements();

					if (entitlements != null)
					{
						for (Entitlement entitlement : entitlements)
						{
							Collection<Folio> folios = productIdsPendingUpdate.get(entitlement.productId);
							// Multimap.get returns an empty collection, not null, for an unknown
							// product id.
							if(!folios.isEmpty())
							{
								for(Folio folio : folios)
								{
									FolioDescriptor folioDescriptor = new FolioDescriptor();
									folioDescriptor.id = folio.getId();
									folioDescriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
									folioDescriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
									folioDescriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);

									// The update is written first, so it runs for every folio even
									// after folioChanged is already true.
									folioChanged = folio.updateWith(_key, folioDescriptor) || folioChanged;
								}

								// Removing the key leaves only unmatched folios for the clearing
								// loop. A second entitlement with the same product id then finds
								// an empty collection and takes the error branch.
								productIdsPendingUpdate.removeAll(entitlement.productId);
							}
							else
							{
								DpsLog.e(DpsLogCategory.AUTHENTICATION, "A pending update for folio with product id %s" +
									                                        "could not complete because the folio could not be found.",
									entitlement.productId);
							}
						}

						// Whatever is still in the map matched no entitlement; an empty type
						// removes its entitlement.
						for (Folio folio : productIdsPendingUpdate.values())
						{
							// Clear out the entitlement type of folios without a matching entitlement.

							FolioDescriptor folioDescriptor = new FolioDescriptor();
							folioDescriptor.id = folio.getId();
							folioDescriptor.entitlementType = "";

							folioChanged = folio.updateWith(_key, folioDescriptor) || folioChanged;
						}

						if(folioChanged)
						{
							_libraryModel.persist();
						}
					}
				}
				catch (EntitlementException e)
				{
					DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
					// folioChanged carries forward any updates made before the exception, so those
					// are persisted too.
					boolean integratorChanged = clearIntegratorEntitlements(productIdsPendingUpdate.values());

					if (integratorChanged || folioChanged)
					{
						_libraryModel.persist();
					}
				}
			}
			else
			{
				// Offline: only integrator entitlements are cleared, the others are kept.
				boolean integratorChanged = clearIntegratorEntitlements(productIdsPendingUpdate.values());

				// Offline, non-integrator entitlements are kept because they cannot be checked
				// against the service.
				if (integratorChanged)
				{
					_libraryModel.persist();
				}
			}
		}
	}

	private void doWorkForAdobeContentViewer() throws Throwable
	{
		List<Folio> uninstalledFolios = new ArrayList<>();

		// Just purge the folios that are not currently installed. The user will still be able to see their installed
		// folios and delete them individually as desired. Remove all other folios from the model and persist to make this
		// permanent.
		for(final Folio folio : _libraryModel.getFolios().values())
		{
			Operation currentStateChangingOperation = folio.getCurrentStateChangingOperation();

			// Unlike the path above, this cancels downloads for every folio, with no price,
			// download-state or entitlement checks.
			if (currentStateChangingOperation instanceof BaseFolioDownload)
			{
				currentStateChangingOperation.cancel();
			}

			if(!folio.isInstalled())
			{
				uninstalledFolios.add(folio);
			}
		}

		// Only remove and persist if we have something to actually remove.
		if (uninstalledFolios.size() > 0)
		{
			// The folios are removed from the model and the model persisted before each folio is
			// unpersisted.
			_libraryModel.removeFolios(_key, uninstalledFolios);
			_libraryModel.persist();

			// Only unpersist the folios that were actually removed from the library model.
			for (Folio folio: uninstalledFolios)
			{
				folio.unpersist();
			}
		}


	}

	/**
	 * Blanks the entitlement type only where it equals "integrator", and returns true if any
	 * updateWith call reported a change.
	 */
	private boolean clearIntegratorEntitlements(Collection<Folio> folios)
	{
		boolean changed = false;
		for (Folio folio : folios)
		{
			if ("integrator".equals(folio.getEntitlementType()))
			{
				FolioDescriptor folioDescriptor = new FolioDescriptor();
				folioDescriptor.id = folio.getId();
				folioDescriptor.entitlementType = "";
				// The update comes before the || so it runs even once changed is true.
				changed = folio.updateWith(_key, folioDescriptor) || changed;
			}
		}
		return changed;
	}

	@Inject
	AuthenticationProvider _authenticationProvider;
	@Inject
	SettingsService _settingsService;
	@Inject
	LibraryModel _libraryModel;
	@Inject
	NetworkUtils _networkUtils;
	@Inject
	EntitlementService _entitlementService;
	@Inject
	PersistenceManager _persistenceManager;
}
