package com.calmerel.libgdx.physics;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.calmerel.helpers.Helper;

/**
 * Elemento con cuerpo cuyo tamaño (ancho y alto) se indica explicitamente.
 * <p>El dibujado se hace en renderLocal usando la informacion de X y Y
 * del body y el origen del modelo.</p>
 * Se utiliza getImage() del Character2D
 * Si tienes un elemento en especial que necesita ser seteado de otra manera (ej. Bola)
 * Hay "Hooks" para los cambios previos al parseo de las mismas del archivo:
 * AtInitModifyFixtureDef(FixtureDef fd),public void AtInitModifyBody(Body body)
 */
public class PhysicsElementFromFile extends PhysicsElement {
    @Override
    public void renderLocal() {
        // Drawing is offset by the origin so the body position matches the model origin, and the
        // sprite rotates about that point by getAngle in degrees.
        Helper.getBatch().draw(getImage(), getX() - getOriginX(), getY() - getOriginY(), getOriginX(), getOriginY(), getW(), getH(), 1, 1, getAngle());
    }
    
    @Override
    public void render() {
        // Unlike the parent, this does not copy the angle here, because renderLocal reads getAngle
        // directly.
        Helper.postRender(z, this, renderFieldName);
    }

    protected PhysicsElementFromFile(float x, float y, float w,float h, int z, String bodyID) {
        super(x, y, w, h, z, bodyID);
    }

    public PhysicsElementFromFile(float x, float y, float w, float h, String binPath, String imagePath,
            String fixturePath, World world, short categoryBits, String bodyID, int z, BodyDef.BodyType bodyType) {
        // h is given explicitly and is never recomputed from the image.
        super(x, y, w, h, z, bodyID);
        this.imagePath = imagePath;
        this.binPath = binPath;
        this.fixturePath = fixturePath;
        this.world = world;
        this.categoryBits = categoryBits;
        this.bodyID = bodyID;
        this.bodyType = bodyType;
    }
    
    @Override
    public void init() {
        super.init();
        // Set after super.init so the body exists before renderLocal starts drawing from it.
        setRenderLocal(true);
    }
    
    @Override
    public void setAngle(float angle) {
        super.setAngle(angle);
        if (getBody() != null) {
            getBody().setTransform(getBody().getPosition().x, getBody().getPosition().y, 1 * angle * MathUtils.degreesToRadians);
        }
    }

    @Override
    public float getAngle() {
        // Also writes the body angle back into the cached angle field.
        return getBody() != null
                ? (angle = getBody().getAngle() * MathUtils.radiansToDegrees) : super.getAngle();
    }

    /**
     * Se llama a este método desde el inicio para crear el Body; la posición
     * inicial se establece en el BodyDef. Primero se crea un nodo,
     * y después a ese nodo mediante el loader se le asocia la figura
     * especificada en las fixtures, lo que convierte al nodo en un Body.
     */
    @Override
    protected void createBody() {
        // 1. Create a BodyLoaderCreator for the Box2D world you will use.
        // Note: the loader should be created only once (as the parsing of the .json file is done in the constructor).
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal(binPath));
        // 2. Create a BodyDef, as usual.
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(new Vector2(HelperPhysics.w2p(x), HelperPhysics.w2p(y)));
        bodyDef.type = bodyType;
        // 3. Create a FixtureDef, as usual.
        FixtureDef fd = new FixtureDef();
        fd.density = density;
        fd.friction = friction;
        fd.restitution = restitution;
        fd.filter.groupIndex = groupIndex;
        fd.filter.categoryBits = categoryBits;
        fd.filter.maskBits = maskBits;
        fd.isSensor = isSensor;
        AtInitModifyFixtureDef(fd);

        // 4. Create a body, as usual.
        body = world.createBody(bodyDef);
        body.setUserData(this);

        // 5. Create the body fixture automatically by using the loader.
        loader.attachFixture(body, fixturePath, fd, 1, HelperPhysics.w2p(w),HelperPhysics.w2p(h));
        x = HelperPhysics.p2w(body.getPosition().x);
        y = HelperPhysics.p2w(body.getPosition().y);
        // Uses w in world units, not w2p(w), so the origin is in the same units as getX and getY
        // in renderLocal.
        Vector2 modelWorldOrigin = loader.getOrigin(fixturePath, w).cpy();

        setOriginX(modelWorldOrigin.x);
        setOriginY(modelWorldOrigin.y);
        
        getBody().setFixedRotation(false);

        if (angle != 0) {
            body.setTransform(body.getPosition(), 1 * angle * MathUtils.degreesToRadians);
        }
        
        // Here the hook runs last, after the fixtures and the angle are applied, which differs
        // from the parent.
        AtInitModifyBody(body);        
    }
}
