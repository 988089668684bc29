/*
 * Checks resources against the code that uses them. Every layout in R.layout must inflate into a
 * FrameLayout under BlueTheme. Fixed indices into styleable arrays must land on the attributes the
 * widgets read.
 */
package au.com.lantevio.airport.res;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(AppTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlueTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reads each layout id by reflection and rethrows any RuntimeException as an
        // AssertionError naming the layout, so a failure points at the file.
        for (Field field : R.layout.class.getFields()) {
            try {
                assertNotNull(inflater.inflate(field.getInt(null), new FrameLayout(context), true));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName(), e);
            }
        }
    }

    @Test
    public void styleableIndicesReadByTheWidgetsLandOnTheirAttrs() {
        // The widgets read these attributes by array position, so any change to the declared attr
        // order would shift them; these asserts tie each index to its attr.
        assertEquals(android.R.attr.maxHeight, R.styleable.BannerImageView[0]);
        assertEquals(R.attr.searchViewIcon, R.styleable.SearchView[17]);
        assertEquals(R.attr.searchViewHintTextColor, R.styleable.SearchView[18]);
        assertEquals(R.attr.searchViewTextColor, R.styleable.SearchView[19]);
        assertEquals(R.attr.searchViewHint, R.styleable.SearchView[20]);
    }
}
