/*
 * Creates one ChartViewModel from two chart data sources and a config when constructed, with 12 as
 * its fourth argument, and keeps it in a final field.
 */
package unnamed;

public final class ChartViewModelHolder {

    public final ChartViewModel viewModel;

    public ChartViewModelHolder(ChartDataSource lineA, ChartDataSource lineB, ChartConfig config) {
        this.viewModel = new ChartViewModel(lineA, lineB, config, 12);
    }
}
