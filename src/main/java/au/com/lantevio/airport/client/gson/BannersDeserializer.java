/*
 * Gson deserializer that builds a BannerListing from the homescreen_banner array of a JSON object.
 * It hands each element back to the Gson context, so whatever adapter that Gson instance holds for
 * Banner converts it.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.protos.BannerListing;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BannersDeserializer implements JsonDeserializer<BannerListing> {

    @Override
    public BannerListing deserialize(JsonElement json, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
        BannerListing.Builder bannerListingBuilder = new BannerListing.Builder();
        JsonObject bannerObject = json.getAsJsonObject();

        JsonArray bannerArray = bannerObject.getAsJsonArray("homescreen_banner");
        // A missing array gives an empty banner list rather than a null one, and the list is
        // presized to the element count.
        int numberBanners = bannerArray == null ? 0 : bannerArray.size();
        bannerListingBuilder.banners = new ArrayList<Banner>(numberBanners);

        for (int bannerIdx = 0; bannerIdx < numberBanners; ++bannerIdx) {
            // Banners are added in the same order as they appear in the array.
            bannerListingBuilder.banners.add(deserializationContext.<Banner>deserialize(bannerArray.get(bannerIdx), Banner.class));
        }
        
        return bannerListingBuilder.build();
    }

}
