/*
 * Installs an asset-monitoring overlay through four joints that run in order. First it waits until
 * an asset handler field exists and copies its ignore-unload setting. Next it creates the log and
 * the monitor, then shows the UI until quit is pressed. Finally it closes the UI and cancels the
 * course. The monitor's onChange hook calls onChangeInAssets, which refreshes the UI once it
 * exists.
 */
package optimize;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.constructs.joints.JointPoint;

import libs.joints.JointTwoActions;

import utility.logger.Logger;

public class CourseOptimizeAssets extends Course {

	AssetsUsageLog log;
	AssetHandlerMonitor monitor;
	UIOptimizeAssets ui;
	boolean ignoreUnloadReq=false;

	public CourseOptimizeAssets(Element owner) {
		super(owner);
		// The joint fields are initialised before this constructor body runs, so they are non-null
		// when added here. They are added in the order they run.
		jointsAdd(depedencies);
		jointsAdd(loadMonitor);
		jointsAdd(loadUI);
		jointsAdd(end);
	}

	private JointPoint depedencies=new JointPoint("depedencies"){

		@Override
		public void trigger() {
			if (Field.getField(AssetHandlerMonitor.FieldName)==null)
			{
				Logger.log(this, "asset hanlder not loaded yet");
			}	
			else
			{
				CourseOptimizeAssets.this.ignoreUnloadReq = Helper.getAssetField().isIgnoreUnloadReq();
				Logger.log(this, "all dependencies loaded");
				getCourse().triggerNextJoint();
			}			
		}
		
	};
	
	private JointPoint loadMonitor=new JointPoint("loadMonitor"){

		@Override
		public void trigger() {

			//Create a monitor
			log=new AssetsUsageLog();
			monitor=new AssetHandlerMonitor(log){

				@Override
				public void onChange() {
					CourseOptimizeAssets.this.onChangeInAssets();
				}
			};
			
			getOwner(Element.class).addElement(monitor);
			
			monitor.ignoreUnloadReq(CourseOptimizeAssets.this.ignoreUnloadReq);
			
			// Busy-loops, logging on every pass, until a field is registered under the monitor's
			// name.
			while (Field.getField(AssetHandlerMonitor.FieldName)==null)
			{
				Logger.log(this, "AssetHanlder monitor not loaded yet");
			}
			Logger.log(this, "AssetHanlder monitor loaded");
			getCourse().triggerNextJoint();
		}
		
	};
	
	private JointTwoActions loadUI=new JointTwoActions("loadModules"){

		@Override
		public void action2()
		{
			if (ui.quit)
				getCourse().triggerNextJoint();
		}

		@Override
		public void action1() {
			ui=new UIOptimizeAssets(log,monitor);
			getOwner(Element.class).addElement(ui);
			
		}

	};
	
	private JointPoint end=new JointPoint("end"){

		@Override
		public void trigger() {
			log.saveLogs();
			ui.die();
			getCourse().cancelCourse();
		}
		
	};
	
	public void onChangeInAssets() {
		// ui stays null until loadUI's first action, and assets can change before that.
		if (ui!=null)
			ui.updateStatus();
	}
}
