package unnamed

/**
 * Navigator registered under the "navigation" name; both factories build a graph bound to this navigator.
 */
@NavigatorName("navigation")
class NavigationProvider(
    navigatorProvider: NavigatorRegistry,
) : GraphNavigatorBase(navigatorProvider) {
    /**
     * Each call builds a new graph bound to this navigator; nothing is cached.
     */
    override fun createNavigator(): Destination = NavigationGraph(this)

    override fun createGraphNavigator(): GraphDestination = NavigationGraph(this)
}
