/*
 * Runs one step of a node hit search as a no-argument function returning Unit. Each instance
 * captures a coordinator, a start node, a search source, a position, a hit collector, two flags
 * and a distance. classId chooses between two behaviours: 0 walks to the next matching node, and
 * any other value hands the lookup result to the coordinator's h1.
 */
package unnamed;

public final class LayoutMeasureAction extends LambdaBase implements Function0 {
    public final int classId;
    public final float distance;
    public final boolean isInLayer;
    public final BaseLifecycleService node;
    public final NodeSearchSource searchSource;
    public final HitCollector hitCollector;
    public final boolean isTouchEvent;
    public final NodeCoordinator coordinator;
    public final long position;

    public LayoutMeasureAction(NodeCoordinator coordinator, BaseLifecycleService node, NodeSearchSource searchSource, long position, HitCollector hitCollector, boolean isTouchEvent, boolean isInLayer, float distance, int classId) {
        super(0);
        this.classId = classId;
        this.coordinator = coordinator;
        this.node = node;
        this.searchSource = searchSource;
        this.position = position;
        this.hitCollector = hitCollector;
        this.isTouchEvent = isTouchEvent;
        this.isInLayer = isInLayer;
        this.distance = distance;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                NodeSearchSource source = this.searchSource;
                BaseLifecycleService findNearestNode = AlertComposables.findNearestNode(this.node, source.nodeMask());
                Unit unit = Unit.INSTANCE;
                NodeCoordinator nodeCoordinator = this.coordinator;
                // When a node matching the source's mask is found, the collector gets it along
                // with a new case-0 action rooted at that node. The walk can therefore continue
                // from there. When nothing is found, the search is handed back through W0.
                if (findNearestNode != null) {
                    this.hitCollector.collectHit(findNearestNode, this.distance, this.isInLayer, new LayoutMeasureAction(nodeCoordinator, findNearestNode, this.searchSource, this.position, this.hitCollector, this.isTouchEvent, this.isInLayer, this.distance, 0));
                } else {
                    nodeCoordinator.W0(this.searchSource, this.position, this.hitCollector, this.isTouchEvent, this.isInLayer);
                }
                return unit;
            default:
                NodeSearchSource source2 = this.searchSource;
                // The lookup result may be null and is passed to h1 unchecked, together with the
                // distance.
                this.coordinator.h1(AlertComposables.findNearestNode(this.node, source2.nodeMask()), this.searchSource, this.position, this.hitCollector, this.isTouchEvent, this.isInLayer, this.distance);
                return Unit.INSTANCE;
        }
    }
}
