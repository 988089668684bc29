/*
 * Loads CMS content from the content service and hands out filtered views of it. Nodes, parking
 * products, stores and destinations each go through MessageCache.load with a key, a fetch callback
 * and maxCacheAge, and only the result's second field is used. Filtering by terminal, region, date
 * and selected categories then runs on that listing on every call, so one stored listing serves
 * every filter value. Each of those four kinds has its own lock held across the cache call, so
 * callers of the same kind run one at a time, while banners use neither cache nor lock.
 */
package au.com.lantevio.airport.content.cms;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.CommunicationsException;
import au.com.lantevio.airport.client.ContentService;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.content.annotations.ForCmsContent;
import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.DestinationListing;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.protos.ParkingProduct;
import au.com.lantevio.airport.protos.ParkingProductListing;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.protos.StoreListing;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.Predicates;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.common.Func0;
import au.com.lantevio.airport.util.common.Predicate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscriber;

public final class ContentServiceRequestManager {

	/**
	 * These keys carry no terminal or region, so a single cached listing is shared by all filter
	 * values; only nodes get a key per id.
	 */
	private static final String STORES_CACHE_KEY = "stores";
	private static final String PARKING_PRODUCT_CACHE_KEY = "parkingProducts";
	private static final String DESTINATIONS_CACHE_KEY = "destinations";
	private final ContentService service;
	private final MessageCache messageCache;
	/**
	 * Read once from the service configuration and passed as the age limit to every cache lookup.
	 */
	private final long maxCacheAge;

	/**
	 * Separate locks mean a node load never waits on a store load, while two loads of the same
	 * kind run one after the other.
	 */
	private final Lock nodeLock = new ReentrantLock();
	private final Lock parkingLock = new ReentrantLock();
	private final Lock storesLock = new ReentrantLock();
	private final Lock destinationsLock = new ReentrantLock();

	public ContentServiceRequestManager(final ContentService service, @ForCmsContent final MessageCache messageCache, @ForContentService final Config.ServiceConfiguration config) {
		this.service = service;
		this.messageCache = messageCache;
		this.maxCacheAge = config.getMaxAge();
	}

	/**
	 * Nothing is fetched until subscription; then loadNode runs on the subscribing thread and
	 * emits one node before completing.
	 */
	public Observable<Node> loadNodeObservable(final int nodeId) {
		return Observable.create(new Observable.OnSubscribe<Node>() {
			@Override
			public void call(final Subscriber<? super Node> subscriber) {
				subscriber.onNext(loadNode(nodeId));
				subscriber.onCompleted();
			}
		});
	}

	public Node loadNode(final int nodeId) {
		// Each node id has its own entry, e.g. id 2099 is cached under "node2099".
		final String cacheKey = "node" + nodeId;

		try {
			// Held for the whole cache call, so concurrent node loads for different ids still wait
			// on each other.
			nodeLock.lock();

			return messageCache.load(cacheKey, new Func0<Node>() {
				@Override
				public Node call() {
					// Only the first node returned is used. An empty or null response throws
					// TYPE_OTHER, which ServiceResult maps to the unknown web-service message.
					final List<Node> nodes = service.nodes(nodeId);
					if (nodes == null || nodes.size() == 0) {
						throw new CommunicationsException(null, CommunicationsException.TYPE_OTHER);
					}
					return nodes.get(0);
				}
			}, Node.class, maxCacheAge).second;
		} finally {
			nodeLock.unlock();
		}
	}

	/**
	 * Same deferred, single-emission wrapper as for nodes, running loadParkingProducts at
	 * subscription.
	 */
	public Observable<List<ParkingProduct>> loadParkingProductsObservable(final String terminal) {
		return Observable.create(new Observable.OnSubscribe<List<ParkingProduct>>() {
			@Override
			public void call(final Subscriber<? super List<ParkingProduct>> subscriber) {
				subscriber.onNext(loadParkingProducts(terminal));
				subscriber.onCompleted();
			}
		});
	}

	public List<ParkingProduct> loadParkingProducts(final String terminal) {
		try {
			parkingLock.lock();

			ParkingProductListing listing = messageCache.load(PARKING_PRODUCT_CACHE_KEY, new Func0<ParkingProductListing>() {
				@Override
				public ParkingProductListing call() {
					List<ParkingProduct> parkingProducts = service.parkingProducts();
					// Sorting by ascending weight happens once before caching, so every
					// terminal-filtered result is drawn from a weight-ordered list.
					Collections.sort(parkingProducts, new ParkingProductComparator());

					return new ParkingProductListing.Builder()
							.products(parkingProducts)
							.build();
				}
			}, ParkingProductListing.class, maxCacheAge).second;

			// The terminal must be non-null, since the predicate calls equalsIgnoreCase on it for
			// each non-null product.
			return Lists.filter(listing.products, new ParkingProductByTerminal(terminal));
		} finally {
			parkingLock.unlock();
		}
	}

	/**
	 * Returns the stores in a terminal, optionally narrowed to selected category ids, together
	 * with the categories that at least one store in that terminal uses.
	 */
	public StoreListing loadStores(final String terminal, final List<Integer> selectedCategories) {
		try {
			storesLock.lock();

			StoreListing listing = messageCache.load(STORES_CACHE_KEY, new Func0<StoreListing>() {
				@Override
				public StoreListing call() {
					List<Store> stores = service.stores();
					// Stores and categories are stored under one key, so they are always refreshed
					// together.
					List<Category> categories = service.storeCategories();

					// Stores are ordered by name ignoring case, and categories by weight, then by
					// name.
					Collections.sort(stores, new StoreNameComparator());
					Collections.sort(categories, new CategoryComparator());

					return new StoreListing.Builder()
							.categories(categories)
							.stores(stores)
							.build();
				}
			}, StoreListing.class, maxCacheAge).second;

			List<Store> stores = Lists.filter(listing.stores, new StoreByTerminal(terminal));
			// Categories are derived from the terminal's stores before the selection filter, so
			// the returned category list keeps every category present in the terminal, not only
			// the selected ones.
			List<Category> categories = Lists.filter(listing.categories, new CategoryByStores(stores));

			// filter stores, if selected categories were passed in
			if (null != selectedCategories && 0 != selectedCategories.size()) {
				stores = Lists.filter(stores, new StoreByCategories(selectedCategories));
			}

			return new StoreListing.Builder()
					.categories(categories)
					.stores(stores)
					.build();
		} finally {
			storesLock.unlock();
		}
	}

	public Observable<DestinationListing> loadDestinationsObservable ( final String region, final List<Integer> selectedCategories) {
		return Observable.create(new Observable.OnSubscribe<DestinationListing>() {
			@Override
			public void call(final Subscriber<? super DestinationListing> subscriber) {
				subscriber.onNext(loadDestinations(region, selectedCategories));
				subscriber.onCompleted();
			}
		});
	}

	/**
	 * Returns the region's destinations that are currently inside their date window, optionally
	 * narrowed to selected category ids, with categories limited to those such destinations use.
	 */
	public DestinationListing loadDestinations (final String region, final List<Integer> selectedCategories) {
		try {
			destinationsLock.lock();

			final DestinationListing listing = messageCache.load(DESTINATIONS_CACHE_KEY, new Func0<DestinationListing>() {
				@Override
				public DestinationListing call() {
					final List<Destination> destinations = service.destinations();
					final List<Category>    categories   = service.destinationCategories();

					// Name order ignores case, matching the store listing.
					Collections.sort(destinations, new DestinationNameComparator());
					Collections.sort(categories, new CategoryComparator());

					return new DestinationListing.Builder().destinations(destinations).categories(categories).build();
				}
			}, DestinationListing.class, maxCacheAge).second;

            // The date check uses the time of this call, so destinations appear and disappear as
            // their windows open and close even while the cached listing stays the same.
            final List<Destination> destinations = Lists.filter(listing.destinations, Predicates.and(new DestinationByRegion(region), new DestinationByDate(new Date())));
			// As with stores, categories come from the region-and-date result before any category
			// selection, so they list every category still on offer.
			final List<Category>    categories   = Lists.filter(listing.categories, new CategoryByDestinations(destinations));

			// filter destinations, if selected categories were passed in
			final List<Destination> filteredDestinations;
			if (null != selectedCategories && 0 != selectedCategories.size()) {
				filteredDestinations = Lists.filter(destinations, new DestinationByCategories(selectedCategories));
			} else {
				filteredDestinations = destinations;
			}

			return new DestinationListing.Builder()
                    .destinations(filteredDestinations)
					.categories(categories)
					.build();
		} finally {
			destinationsLock.unlock();
		}
	}

	/**
	 * Fetched on every call without caching or locking. The list is copied into a new ArrayList so
	 * hidden banners can be removed without touching the service's list, and the rest are then
	 * sorted by ascending priority.
	 */
	public List<Banner> loadBanners() {
		List<Banner> banners = new ArrayList<>(service.bannerListing().banners);
        Lists.remove(banners, new Predicate<Banner>() {
            @Override
            public boolean apply(Banner banner) {
				return banner.isHidden;
            }
        });
		Collections.sort(banners, new BannerComparator());
		return banners;
	}

	private static final class ParkingProductComparator implements Comparator<ParkingProduct> {
		@Override
		public int compare(ParkingProduct lhs, ParkingProduct rhs) {
			return lhs.weight.compareTo(rhs.weight);
		}
	}

	private static final class CategoryComparator implements Comparator<Category> {

		@Override
		public int compare(final Category lhs, final Category rhs) {
			// compare order, if weight is the same, compare on name
			int weightComparison = lhs.weight.compareTo(rhs.weight);

			// Ties on weight fall back to a case-sensitive name comparison, e.g. two weight-1
			// categories named "bar" and "Cafe" put "Cafe" first because uppercase letters sort
			// before lowercase.
			if (0 == weightComparison) {
				weightComparison = lhs.name.compareTo(rhs.name);
			}

			return weightComparison;
		}
	}
    /**
     * Keeps a category only if some store in the list carries its id; the scan is linear, so the
     * whole filter can take up to stores times categories comparisons.
     */
    private static final class CategoryByStores implements Predicate<Category> {
        private final List<Store> stores;
        public CategoryByStores(final List<Store> stores) {
            this.stores = stores;
        }
        @Override
        public boolean apply(final Category category) {
            boolean result = false;
            if (null != category) {
                for (int i = 0, sz = stores.size(); i < sz; ++i) {
                    final Store store = stores.get(i);
                    if (store.category.equals(category.id)) {
                        result = true;
						break;
                    }
                }
            }
            return result;
        }
    }

	/**
	 * Same rule as CategoryByStores, applied to destinations.
	 */
	private static final class CategoryByDestinations implements Predicate<Category> {
		private final List<Destination> destinations;
		public CategoryByDestinations(final List<Destination> destinations) {
			this.destinations = destinations;
		}
		@Override
		public boolean apply(final Category category) {
			boolean result = false;
			if (null != category) {
				for (int i = 0, sz = destinations.size(); i < sz; ++i) {
					final Destination destination = destinations.get(i);
					if (destination.category.equals(category.id)) {
						result = true;
						break;
					}
				}
			}
			return result;
		}
	}


	private static final class BannerComparator implements Comparator<Banner> {
		@Override
		public int compare(Banner lhs, Banner rhs) {
			// Lower priority values sort first.
			return lhs.priority.compareTo(rhs.priority);
		}
	}

	private static final class StoreNameComparator implements Comparator<Store> {

		@Override
		public int compare(final Store lhs, final Store rhs) {
			return lhs.name.compareToIgnoreCase(rhs.name);
		}
	}

	private static final class DestinationNameComparator implements Comparator<Destination> {

		@Override
		public int compare(final Destination lhs, final Destination rhs) {
			return lhs.name.compareToIgnoreCase(rhs.name);
		}
	}

	private static final class StoreByTerminal implements Predicate<Store> {

		private final String terminal;

		public StoreByTerminal(final String terminal) {
			this.terminal = terminal;
		}

		@Override
		public boolean apply(final Store store) {
			// Substring match ignoring case, e.g. terminal "domestic" keeps a store whose terminal
			// is "Domestic/International"; parking products need an exact match instead.
			return null != store && store.terminal.toLowerCase().contains(terminal.toLowerCase());
		}

	}

	private static final class DestinationByRegion implements Predicate<Destination> {

		private final String region;

		public DestinationByRegion(final String region) {
			this.region = region;
		}

		@Override
		public boolean apply(final Destination destination) {
			// Case-insensitive equality; a destination with a null region is simply excluded,
			// since equalsIgnoreCase returns false for null.
			return null != destination && region.equalsIgnoreCase(destination.region);
		}

	}

    private static final class DestinationByDate implements Predicate<Destination> {

        private final Date dateTime;

        public DestinationByDate(final Date dateTime) {
            this.dateTime = dateTime;
        }

        @Override
        public boolean apply(final Destination destination) {
            boolean result = false;

            if (null != destination) {
                // A new formatter per call means no SimpleDateFormat instance is shared between
                // threads; it parses in the default time zone.
                final SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.DATE_FORMAT);

                try {
                    // When useDates is true, the time must lie strictly between start and end. A
                    // blank start counts as the epoch and a blank end as the latest possible date,
                    // so with both blank the destination always passes.
                    result = (!destination.useDates || (dateTime.after(Strings.isNullOrEmpty(destination.startDate) ? new Date(0L) : dateFormat.parse(destination.startDate))
                            && dateTime.before(Strings.isNullOrEmpty(destination.endDate) ? new Date(Long.MAX_VALUE) : dateFormat.parse(destination.endDate))));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A date that fails to parse keeps the destination visible rather than hiding
                    // it.
                    result = true;
                }
            }

            return result;
        }

    }

	private static final class ParkingProductByTerminal implements Predicate<ParkingProduct> {

		private final String terminal;

		public ParkingProductByTerminal(final String terminal) {
			this.terminal = terminal;
		}

		@Override
		public boolean apply(final ParkingProduct parkingProduct) {
			// Exact match ignoring case, so "Domestic" matches "domestic" but not
			// "Domestic/International".
			return null != parkingProduct && terminal.equalsIgnoreCase(parkingProduct.terminal);
		}

	}

	private static final class DestinationByCategories implements Predicate<Destination> {

		private final List<Integer> categories;

		public DestinationByCategories(final List<Integer> categories) {
			this.categories = categories;
		}

		@Override
		public boolean apply(final Destination destination) {
			boolean result = false;
			if (null != destination) {
				for (int i = 0, sz = categories.size(); i < sz; ++i) {
					// Matches when the destination's category equals any selected id; with an
					// empty list nothing matches, but callers only build this for non-empty
					// selections.
					if (destination.category.equals(categories.get(i))) {
						result = true;
						break;
					}
				}
			}
			return result;
		}
	}

	private static final class StoreByCategories implements Predicate<Store> {

		private final List<Integer> categories;

		public StoreByCategories(final List<Integer> categories) {
			this.categories = categories;
		}

		@Override
		public boolean apply(final Store store) {
			boolean result = false;
			if (null != store) {
				for (int i = 0, sz = categories.size(); i < sz; ++i) {
					// Same any-of rule for stores: one matching id is enough to keep the store.
					if (store.category.equals(categories.get(i))) {
						result = true;
						break;
					}
				}
			}
			return result;
		}
	}

}
