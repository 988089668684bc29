/*
 * Switches a screen between loading, content and error states by toggling three views found by id
 * under a root view, and remembers the current state. The error view is wrapped in a strategy
 * chosen by its type. A ViewStub is inflated on the first error and gets a message text and a
 * retry button, a TextView shows the message directly, and any other view is only shown or hidden.
 * Subclasses receive retry clicks through onRetryClicked.
 */
package au.com.lantevio.airport.ui.common;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class LoadingViewHelper {
    public static final int STATE_LOADING = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_ERROR = 2;

    private final View contentView;
    private final View progressView;
    private final ErrorViewStrategy errorViewStrategy;
    /**
     * Starts at 0, which equals STATE_LOADING, until one of the show methods runs.
     */
    private int state;

    /**
     * Throws IllegalArgumentException if any of the three ids is not found under rootView.
     */
    public LoadingViewHelper(View rootView, int errorViewId, int contentViewId, int progressViewId) {
        View errorView = rootView.findViewById(errorViewId);
        if (errorView == null) {
            throw new IllegalArgumentException("Error view not found");
        }
        errorViewStrategy = selectErrorViewStrategy(rootView.findViewById(errorViewId));

        contentView = rootView.findViewById(contentViewId);
        if (contentView == null) {
            throw new IllegalArgumentException("Content view not found");
        }

        progressView = rootView.findViewById(progressViewId);
        if (progressView == null) {
            throw new IllegalArgumentException("Progress view not found");
        }
    }

    public void showError(int errorMessageResId) {
        // Resolves the resource through the content view's context and then uses the string
        // overload.
        showError(contentView.getContext().getString(errorMessageResId));
    }

    public void showError(String errorMessage) {
        errorViewStrategy.setVisibility(View.VISIBLE);
        // The content is made INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden. showLoading does the same.
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.GONE);

        // Visibility is set before the message. For a ViewStub that is not yet inflated, the
        // setVisibility call above does nothing and this call inflates it.
        errorViewStrategy.showError(errorMessage);

        state = STATE_ERROR;
    }

    public void showContent() {
        errorViewStrategy.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        state = STATE_LOADED;
    }

    public void showLoading() {
        errorViewStrategy.setVisibility(View.GONE);
        contentView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);

        state = STATE_LOADING;
    }

    public int getState() {
        return state;
    }

    /**
     * Sub-classes should override this method to handle requests to retry a piece of work.
     */
    protected void onRetryClicked() {
        // Override in subclasses
    }

    /**
     * Picks the strategy by the view's runtime type, testing ViewStub before TextView.
     */
    private ErrorViewStrategy selectErrorViewStrategy(View errorView) {
        if (errorView instanceof ViewStub) {
            return new ViewStubErrorViewStrategy((ViewStub) errorView);
        }
        else if (errorView instanceof TextView) {
            return new TextViewErrorViewStrategy((TextView) errorView);
        }
        else {
            return new FallbackErrorViewStrategy(errorView);
        }
    }

    private interface ErrorViewStrategy {
        public void showError(String errorMessage);
        public void setVisibility(int visibility);
    }

    /**
     * A non-static inner class, so the retry button can call the enclosing helper's
     * onRetryClicked.
     */
    private class ViewStubErrorViewStrategy implements ErrorViewStrategy {
        private final ViewStub stub;
        private View inflatedStub;
        private TextView errorMessageTextView;
        private Button retryButton;

        public ViewStubErrorViewStrategy(ViewStub viewStub) {
            stub = viewStub;
        }

        @Override
        public void showError(String errorMessage) {
            // Inflates the stub only once, and later errors reuse the views found here. The
            // inflated layout must contain text_error_message and button_error_retry, or a
            // RuntimeException is thrown.
            if (inflatedStub == null) {
                inflatedStub = stub.inflate();
                errorMessageTextView = ButterKnife.findById(inflatedStub, R.id.text_error_message);
                if (errorMessageTextView == null) {
                    throw new RuntimeException(
                            "Error message TextView was not after inflating error ViewStub");
                }
                retryButton = ButterKnife.findById(inflatedStub, R.id.button_error_retry);
                if (retryButton == null) {
                    throw new RuntimeException(
                            "Retry Button was not found after inflating error ViewStub");
                }
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryClicked();
                    }
                });
            }
            errorMessageTextView.setText(errorMessage);
        }

        @Override
        public void setVisibility(int visibility) {
            // Until the first showError nothing is inflated, so hiding the error from showContent
            // or showLoading has no effect.
            if (inflatedStub != null) {
                inflatedStub.setVisibility(visibility);
            }
        }
    }

    private static class TextViewErrorViewStrategy implements ErrorViewStrategy {
        private final TextView errorView;

        public TextViewErrorViewStrategy(TextView errorView) {
            this.errorView = errorView;
        }

        @Override
        public void showError(String errorMessage) {
            errorView.setText(errorMessage);
        }

        @Override
        public void setVisibility(int visibility) {
            errorView.setVisibility(visibility);
        }
    }

    /**
     * Used for any other view type. The message is dropped and only visibility changes.
     */
    private static class FallbackErrorViewStrategy implements ErrorViewStrategy {
        private final View errorView;

        public FallbackErrorViewStrategy(View errorView) {
            this.errorView = errorView;
        }

        @Override
        public void showError(String errorMessage) {
            // do nothing
        }

        @Override
        public void setVisibility(int visibility) {
            errorView.setVisibility(visibility);
        }
    }
}
