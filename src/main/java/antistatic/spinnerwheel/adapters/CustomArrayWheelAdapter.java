/*
 * Exposes a fixed array to a wheel widget as text: each element is turned into a CharSequence on
 * demand, and the array length is the item count.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class CustomArrayWheelAdapter<T> extends CustomAbstractWheelTextAdapter {

    private T[] items;

    public CustomArrayWheelAdapter(Context context, T items[]) {
        super(context);

        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside 0 to length-1 return null instead of throwing.
        CharSequence result = null;
        if (index >= 0 && index < items.length) {
            T item = items[index];
            result = item instanceof CharSequence ?
                    (CharSequence) item : item.toString();
        }
        return result;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
