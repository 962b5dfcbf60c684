/*
 * Keeps its own RenderManager2D, named from this instance's hash code, whose step renders
 * everything. Elements passed to renderMe get that manager's field name. Local rendering advances
 * the manager's courses, and die keeps stepping them until the manager reports it is disposed.
 */
package alroTo;

import com.calmerel.libgdx.graphics.RenderManager2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class RenderElementTree extends PGFSceneElement {

    int z;

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public RenderElementTree(int z) {
        this.z = z;
        renderManager2D = new RenderManager2D("" + hashCode()) {
            @Override
            public void step() {
                renderAll();
            }
        };

        renderManager2D.setBatchInfo();
    }

    RenderManager2D renderManager2D;

    @Override
    public void init() {
        super.init();

        setRenderLocal(true);
    }

    public void renderMe(PGFSceneElement tree) {
        tree.setRenderFieldWithChilds(renderManager2D.getFieldName());
    }

    @Override
    public void render() {
        // Draws this element at its stored z depth.
        super.renderDefault(z, this);
    }

    @Override
    public void renderLocal() {
        super.renderLocal();

        renderManager2D.stepCourses();
    }

    @Override
    public void die() {
        super.die();

        renderManager2D.die();

        // Keeps stepping after die so the manager finishes its remaining courses and reaches the
        // disposed state.
        while(!renderManager2D.isDisposed()) {
            renderManager2D.stepCourses();
        }
    }
}
