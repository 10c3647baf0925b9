/*
 * Callback for one selected index and for a range that runs from start to index.
 */
package galdafen.logomaker.esportdesigner.Interface;

public interface IndexListener {
    void onIndexSelected(int index);
    void onIndexRangeChanged(int start, int index);
}
