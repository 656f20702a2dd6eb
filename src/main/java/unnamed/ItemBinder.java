/*
 * Callback contract with a selection hook and a view-binding hook.
 */
package unnamed;

public interface ItemBinder {
    void onSelect(ParsableBytes parsableBytes);

    void onBindView(DataSink dataSink, ImageSource imageSource, DivParser divParser);
}
