/*
 * Builds a NavigationMenu from an object's "nav_menu_items" array. Each element is passed back
 * through the context, which hands it to the NavigationMenuItem deserializer registered in
 * GsonModule, and the items keep the order they have in the array.
 */
package au.com.lantevio.airport.client.gson;

import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class NavigationMenuDeserializer implements JsonDeserializer<NavigationMenu> {

    @Override
    public NavigationMenu deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        NavigationMenu.Builder builder = new NavigationMenu.Builder();
        JsonArray array = json.getAsJsonObject().getAsJsonArray("nav_menu_items");
        // When the key is absent, getAsJsonArray returns null, so the result is an empty item list
        // rather than null.
        int size = array != null ? array.size() : 0;
        builder.items = new ArrayList<>(size);
        for (int idx = 0; idx < size; ++idx){
            builder.items.add(
                    context.<NavigationMenuItem>deserialize(
                            array.get(idx),
                            NavigationMenuItem.class
                    )
            );
        }

        return builder.build();
    }
}
