/*
 * Reads content listings from the content backend as JSON files, each a plain GET that the shared
 * converter turns into lists or listings. Only node lookups take an argument.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.protos.BannerListing;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.protos.ParkingProduct;
import au.com.lantevio.airport.protos.Store;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ContentService {
    /**
     * The category number is sent as the query parameter named args[0], so category 5 gives
     * mobile_api_nodes.json with args[0]=5.
     */
    @GET("/mobile_api_nodes.json")
    List<Node> nodes(@Query("args[0]") int category);

    @GET("/mobile_api_banners.json")
    BannerListing bannerListing();

    @GET("/mobile_api_parking_products.json")
    List<ParkingProduct> parkingProducts();

    @GET("/mobile_api_destinations.json")
    List<Destination> destinations();

    @GET("/mobile_api_destination_categories.json")
    List<Category> destinationCategories();

    @GET("/mobile_api_stores.json")
    List<Store> stores();

    @GET("/mobile_api_store_categories.json")
    List<Category> storeCategories();
}
