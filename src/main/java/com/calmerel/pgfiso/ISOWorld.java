/*
 * Scene element that adds an isometric camera handler and an isometric render manager as children
 * when constructed.
 */
package com.calmerel.pgfiso;

import com.calmerel.libgdx.camera.ISOCameraHandler;
import com.calmerel.libgdx.graphics.RenderManagerISO;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class ISOWorld extends PGFSceneElement {
    public ISOWorld() {
        addElement(new ISOCameraHandler());
        addElement(new RenderManagerISO());
    }
}
