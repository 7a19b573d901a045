/*
 * Stand-in for the Xposed framework's XModuleResources: the module's own resources, read from the
 * module's path, that a replacement can forward to.
 */
package android.content.res;

public class XModuleResources extends Resources {

    private XModuleResources(AssetManager assets, Resources origRes) {
        super(assets, origRes.getDisplayMetrics(), origRes.getConfiguration());
    }

    @SuppressWarnings("deprecation")
    public static XModuleResources createInstance(String path, XResources origRes) {
        if (path == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(path);
        return new XModuleResources(assets, origRes != null ? origRes : Resources.getSystem());
    }

    public XResForwarder fwd(int id) {
        return new XResForwarder(this, id);
    }
}
