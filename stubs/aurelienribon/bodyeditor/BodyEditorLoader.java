/*
 * Stand-in for the outside body-editor loader, which no package registry serves. A small working
 * replacement written from this project's callers (libgdx/physics/PhysicsElement and
 * PhysicsElementFromFile), with only the members they call.
 */
package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * Reads a body-editor JSON export ({"rigidBodies":[{"name","origin":{x,y},"polygons":[[{x,y}...]],
 * "circles":[{cx,cy,r}]}]}, shapes normalised to a width of 1) and attaches the named body's
 * shapes, scaled, as fixtures.
 */
public class BodyEditorLoader {

	private final HashMap<String, JsonValue> rigidBodies = new HashMap<String, JsonValue>();

	public BodyEditorLoader(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		for (JsonValue rigidBody : root.get("rigidBodies")) {
			rigidBodies.put(rigidBody.getString("name"), rigidBody);
		}
	}

	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		attachFixture(body, name, fd, scale, 1, 1);
	}

	/**
	 * Vertices are taken relative to the body's origin and scaled by scale * scaleX horizontally
	 * and scale * scaleY vertically.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale, float scaleX, float scaleY) {
		JsonValue rigidBody = rigidBody(name);
		Vector2 origin = getOrigin(name, 1);
		float sx = scale * scaleX;
		float sy = scale * scaleY;

		for (JsonValue polygon : rigidBody.get("polygons")) {
			Vector2[] vertices = new Vector2[polygon.size];
			int i = 0;
			for (JsonValue point : polygon) {
				vertices[i++] = new Vector2((point.getFloat("x") - origin.x) * sx, (point.getFloat("y") - origin.y) * sy);
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			fd.shape = shape;
			body.createFixture(fd);
			shape.dispose();
		}

		for (JsonValue circle : rigidBody.get("circles")) {
			CircleShape shape = new CircleShape();
			shape.setPosition(new Vector2((circle.getFloat("cx") - origin.x) * sx, (circle.getFloat("cy") - origin.y) * sy));
			shape.setRadius(circle.getFloat("r") * sx);
			fd.shape = shape;
			body.createFixture(fd);
			shape.dispose();
		}
	}

	/**
	 * This stub returns a new vector on each call, unlike the library's loader, which hands back
	 * one shared vector every time.
	 */
	public Vector2 getOrigin(String name, float scale) {
		JsonValue origin = rigidBody(name).get("origin");
		return new Vector2(origin.getFloat("x"), origin.getFloat("y")).scl(scale);
	}

	private JsonValue rigidBody(String name) {
		JsonValue rigidBody = rigidBodies.get(name);
		if (rigidBody == null) throw new RuntimeException("Name '" + name + "' was not found.");
		return rigidBody;
	}
}
