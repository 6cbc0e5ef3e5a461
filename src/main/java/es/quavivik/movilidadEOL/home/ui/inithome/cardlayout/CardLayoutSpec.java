/*
 * Contract for a card grid, in which an implementation supplies its column count, card elevation
 * and a CardView per index. DefaultValues holds a fixed span count of 8, which the interface
 * exposes through its defaults constant.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.cardlayout;

import androidx.cardview.widget.CardView;

public interface CardLayoutSpec {

    int getColumns();
    float getElevation();
    CardView createCard(int index);

    final class DefaultValues {
        private static final int spanCount;
        static final DefaultValues INSTANCE;

        public final int getSpanCount() {
            return spanCount;
        }

        private DefaultValues() {
        }

        static {
            spanCount = 8;
            INSTANCE = new DefaultValues();
        }
    }

    DefaultValues defaults = DefaultValues.INSTANCE;
}
