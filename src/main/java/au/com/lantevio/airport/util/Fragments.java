package au.com.lantevio.airport.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;

public final class Fragments {

    private Fragments() {
        throw new IllegalStateException("No instances");
    }


    /**
     * Check if a fragment or any of its parents are currently being removed.
     * <p>
     * This also counts the host activity finishing as removal.
     * </p>
     *
     * @param fragment Fragment to check
     *
     * @return {@code true} if the fragment or any of its parents are being removed
     */
    public static boolean isRemovingOrAncestorRemoving(Fragment fragment) {
        // Checks the host activity, then this fragment, then walks up parent fragments until a
        // null parent ends the recursion.
        return fragment != null && (fragment.getActivity()
                .isFinishing() || fragment.isRemoving() || isRemovingOrAncestorRemoving(fragment
                .getParentFragment()));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRemovingOrAncestorRemoving(android.app.Fragment fragment) {
        // Platform getParentFragment() exists only from API 17, so older devices check just this
        // fragment and its activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return fragment != null && (fragment.getActivity()
                    .isFinishing() || fragment.isRemoving() || isRemovingOrAncestorRemoving(fragment
                    .getParentFragment()));
        else return fragment != null && (fragment.getActivity()
                .isFinishing() || fragment.isRemoving());
    }


    /**
     * Get the host that adds this fragment.
     * <p>
     * This returns the parent fragment, or the host activity if there is no parent fragment,
     * cast to {@code T}. The type is not checked here.
     * </p>
     *
     * @param child       The fragment you want the host of
     * @param hostIfaceCls The class representing the host type
     * @param <T>         The host type
     *
     * @return A reference to the host
     */
    @SuppressWarnings("unchecked")
    public static <T> T castHost(Fragment child, Class<T> hostIfaceCls) {
        // Prefers the parent fragment, falling back to the activity for top-level fragments.
        // Unchecked cast: a host that isn't a T surfaces as ClassCastException where the caller
        // uses the result.
        return (T) getParent(child);
    }

    private static Object getParent(Fragment child) {
        return child.getParentFragment() == null ? child.getActivity() : child.getParentFragment();
    }

}
