package com.calmerel.libgdx.physics;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

/**
 * Elemento con cuerpo.
 * <p>El dibujado se hace con el metodo de Character2D pero usando la informacion de X y Y
 * del body.</p>
 * Se utiliza getImage() del Character2D
 * Si tienes un elemento en especial que necesita ser seteado de otra manera (ej. Bola)
 * Hay "Hooks" para los cambios previos al parseo de las mismas del archivo:
 * AtInitModifyFixtureDef(FixtureDef fd),public void AtInitModifyBody(Body body)
 */
public class PhysicsElement extends Character2D {

    protected Body body;
    protected String bodyID = null;
    public short categoryBits = 0x0001;
    public short maskBits = 0x0001;
    public short groupIndex = 0x0001;
    public float density = 1f;
    public float friction = 0.5f;
    public float restitution = 0.5f;
    protected boolean shallCleanup = false;
    protected boolean isSensor = false;
    protected String binPath;
    String fixturePath;
    protected World world;
    protected BodyDef.BodyType bodyType;

    Vector2 modelOrigin; //origen/offset del modelo
    
    /**
     * Needs a body, so createBody must have run through init before this is called. Only the angle
     * is taken from the body here; position comes through the overridden getX and getY.
     */
    @Override
    public void render() {
        //debo calcular el angle en grados y setearlo en angle para que lo dibuje rotado el padre 
        angle = body.getAngle() * MathUtils.radiansToDegrees;
        Helper.postRender(z, this, renderFieldName);
        
    }

    /**
     * Leaves binPath, fixturePath, world and bodyType unset, so a subclass must assign them before
     * init calls createBody.
     */
    protected PhysicsElement(float x, float y, float w, float h, int z, String bodyID) {
        super(x, y, w, h, z);
        this.bodyID = bodyID;
    }

    /**
     * Height is passed as 0 because createBody replaces it with a height derived from the image's
     * aspect ratio.
     */
    public PhysicsElement(float x, float y, float w, String binPath, String imagePath,
            String fixturePath, World world, short categoryBits, String bodyID, int z, BodyDef.BodyType bodyType) {
        super(x, y, w, 0, z);
        this.imagePath = imagePath;
        this.binPath = binPath;
        this.fixturePath = fixturePath;
        this.world = world;
        this.categoryBits = categoryBits;
        this.bodyID = bodyID;
        this.bodyType = bodyType;
    }

    public Body getBody() {
        return body;
    }

    public float getLeft() {
        return getX();
    }

    @Override
    public float getRight() {
        return getX() + getW();
    }

    @Override
    public float getTop() {
        return getY() + getH();
    }

    public float getBottom() {
        return getY();
    }
    @Override
    public float getX() {
        // Until the body exists, the stored x is returned; after that, the body position in
        // physics units is converted back to world units.
        return body == null ? x : HelperPhysics.p2w(body.getPosition().x);
    }
    @Override
    public float getY() {
        return body == null ? y : HelperPhysics.p2w(body.getPosition().y);
    }
    @Override
    public void setX(float x) {
        // Teleports the body through setTransform, keeping its current y and angle; a body that is
        // not yet created only gets the field updated.
        super.setX(x);
        if (getBody() != null) {
            getBody().setTransform(HelperPhysics.w2p(x), getBody().getPosition().y, getBody().getAngle());
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if (getBody() != null) {
            getBody().setTransform(getBody().getPosition().x, HelperPhysics.w2p(y), getBody().getAngle());
        }
    }

    @Override
    public void setAngle(float angle) {
        super.setAngle(angle);
        if (getBody() != null) {
            // The angle arrives in degrees, and Box2D takes radians.
            getBody().setTransform(getBody().getPosition().x, getBody().getPosition().y, 1 * angle * MathUtils.degreesToRadians);
        }
    }

    @Override
    public float getAngle() {
        // Also refreshes the cached angle field as a side effect.
        return getBody() != null
                ? (angle = getBody().getAngle() * MathUtils.radiansToDegrees) : super.getAngle();
    }
    
    

    @Override
    public void dispose() {
        super.dispose();
        // Assumes the body was created and the world has not been disposed yet.
        world.destroyBody(body);
    }

    /**
     * Called with the FixtureDef already filled from the fields, before the body exists, so an
     * override can change filter bits, density or the sensor flag.
     */
    public void AtInitModifyFixtureDef(FixtureDef fd) {
    }

    /**
     * Called once the body exists and its user data is set, but before any fixture is attached.
     */
    public void AtInitModifyBody(Body body) {
    }


    /**
     * Se llama a este método desde el inicio para crear el Body; la posición
     * inicial se establece en el BodyDef. Primero se crea un nodo,
     * y después a ese nodo mediante el loader se le asocia la figura
     * especificada en las fixtures, lo que convierte al nodo en un Body.
     */
    protected void createBody() {
        // Keeps the image aspect ratio: w 100 with a 200x50 region gives h 25. The image must
        // already be loaded and have a nonzero region width.
        h = getComputedHeight();

        // 1. Create a BodyLoaderCreator for the Box2D world you will use.
        // Note: the loader should be created only once (as the parsing of the .json file is done in the constructor).
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal(binPath));
        // 2. Create a BodyDef, as usual.
        BodyDef bodyDef = new BodyDef();
        // x and y are world units and are converted with w2p into physics units for the BodyDef.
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
        // PhysicsWorld's contact listener casts this user data to PhysicsElement to dispatch
        // collisions.
        body.setUserData(this);

        AtInitModifyBody(body);
        // 5. Create the body fixture automatically by using the loader.
        loader.attachFixture(body, fixturePath, fd, HelperPhysics.w2p(w));
        // The stored fields are resynchronised with the body after the fixture is attached.
        x = HelperPhysics.p2w(body.getPosition().x);
        y = HelperPhysics.p2w(body.getPosition().y);
        // The origin is computed at the same physics scale as the fixture and kept as a separate
        // copy.
        modelOrigin = loader.getOrigin(fixturePath, HelperPhysics.w2p(w)).cpy();
        getBody().setFixedRotation(false);

        // The initial angle, given in degrees, is applied only once the fixtures exist, and only
        // when it is not zero.
        if (angle != 0) {
            body.setTransform(body.getPosition(), 1 * angle * MathUtils.degreesToRadians);
        }
    }

    public String getBodyID() {
        return bodyID;
    }

    public void setBodyID(String bodyID) {
        this.bodyID = bodyID;
    }

    @Override
    public void init() {
        super.init();
        createBody();
    }

    /**
     * Precondition: image is set and its region width is not zero.
     */
    public float getComputedHeight() {
        return w / (float) image.getRegionWidth() * image.getRegionHeight();
    }

    @Override
    public float getH() {
        return h;
    }

    @Override
    public float getW() {
        return w;
    }

    public void handleCollision(PhysicsElement pb) {
        
    }

    public void handleCollisionBeforeContact(PhysicsElement pb) {
    }

    public void applyForce(float forceX, float forceY, float pointX, float pointY) {
        // The point is in Box2D world coordinates, and passing true wakes the body.
        body.applyForce(forceX, forceY, pointX, pointY, true);
    }

    public void applyForceToCenter(float forceX, float forceY) {
        body.applyForceToCenter(forceX, forceY, true);
    }

    /**
     * The angle is in degrees from the +x axis. Force 50 at 90 gives about (0, 50).
     */
    public void applyForceWithAngle(float force, float angle) {
        body.applyForceToCenter( (float) (force*(Math.cos(angle * MathUtils.degreesToRadians))), (float) (force*(Math.sin(angle * MathUtils.degreesToRadians))), true);
    }
    
    public void applyImpulseWithAngle(float force, float angle) {
        // Applied at the centre of mass, so it adds no spin.
        body.applyLinearImpulse( (float) (force*(Math.cos(angle * MathUtils.degreesToRadians))), (float) (force*(Math.sin(angle * MathUtils.degreesToRadians))), body.getWorldCenter().x, body.getWorldCenter().y, true);
    }
}
