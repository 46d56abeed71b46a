/*
 * Describes an image node as mutable fields: a modifier, an image provider, optional color filter
 * parameters and an integer content scale code.
 */
package unnamed;

public final class EmittableImage implements Emittable {

    public Modifier modifier = ModifierDefaults.INSTANCE;
    public ImageProvider provider;
    public ColorFilterParams colorFilterParams;
    public int contentScale = 1;

    @Override
    public final Emittable copy() {
        // Shallow copy: the new node shares the same modifier, provider and filter objects, so
        // mutating one of those objects shows through both nodes.
        EmittableImage created = new EmittableImage();
        created.modifier = modifier;
        created.provider = provider;
        created.colorFilterParams = colorFilterParams;
        created.contentScale = contentScale;
        return created;
    }

    @Override
    public final Modifier getModifier() {
        return modifier;
    }

    @Override
    public final void setModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    public final String toString() {
        return "EmittableImage(modifier=" + (Object) modifier + ", provider=" + (Object) provider + ", colorFilterParams=" + colorFilterParams + ", contentScale=" + (Object) ContentScaleNames.nameOf(contentScale) + ')';
    }
}
