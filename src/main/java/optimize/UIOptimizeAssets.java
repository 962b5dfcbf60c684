/*
 * Builds a translucent debug panel along the top of the screen. It shows the loaded asset count,
 * memory figures, frame rates and step count, plus a quit button. Every step refreshes all
 * readouts, and the course also calls updateStatus when assets change. The button only sets quit,
 * which the course polls to close the panel.
 */
package optimize;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;

public class UIOptimizeAssets extends Character2D {
	
	/**
	 * The width is read once when the class loads, so the panel keeps that width after later
	 * screen size changes.
	 */
	static float mw=Helper.getScreenWidth();
	static float mh=200f;
	static int mz=20;
	AssetsUsageLog log;
	Button bQuit;
	AssetHandlerMonitor monitor;
	boolean quit=false;
	Text tAssetCount;
	Text tm1,tm2;
	Text tfps;
	Text tfpsI,tStepCount;

	public UIOptimizeAssets(AssetsUsageLog log,AssetHandlerMonitor monitor) {
		// With mh = 200 the panel spans from screen height minus 200 up to the screen height.
		super(0, Helper.getScreenHeight()-mh, mw, mh, mz);
		imagePath=null;
		this.log=log;
		this.monitor=monitor;
		this.getColor().a=0.7f;
		
		addQuit();	
		addAssetCount();
		addMemInfo();
		addStepInfo();
	}
	
	
	protected void addQuit() {
		bQuit=new Button(getRight()-100,10+getY(),80,60,getZ()+1,imagePath)
		{

			@Override
			public void onHit() {
				UIOptimizeAssets.this.onQuit();
			}
			
		};
		addElement(bQuit);
	}
	

	private String getAssetCountString()
	{
		return "#Assets: "+monitor.getAssetCount();
	}
	protected void addAssetCount() {
		tAssetCount=new Text(getX()+20,getY()+getH()-40,33,32,"optimizeAsset"
				,getAssetCountString(),getZ()+1);
		tAssetCount.setColor(Color.WHITE);
		addElement(tAssetCount);
	}
	protected void addMemInfo() {
		// mem1 and mem2 are still empty here, so their text first appears after updateStatus runs.
		tm1=new Text(getX()+20,getY()+getH()-70,23,42,"optimizeAssetMem"
				,mem1
				,getZ()+1);
		tm1.setColor(Color.WHITE);
		addElement(tm1);
		tm2=new Text(getX()+20,getY()+getH()-100,23,42,"optimizeAssetMem"
				,mem2
				,getZ()+1);
		tm2.setColor(Color.WHITE);
		addElement(tm2);
	}
	protected void addStepInfo() {
		// Rows sit 30 px apart, measured down from the panel top: assets at -40, memory at -70 and
		// -100, FPS at -130 (the immediate FPS is 240 px further right), step count at -160.
		tfps=new Text(getX()+20,getY()+getH()-130,23,42,"optimizeAssetMem"
				,getStrFPS(),getZ()+1);
		tfps.setColor(Color.WHITE);
		addElement(tfps);
		tfpsI=new Text(getX()+260,getY()+getH()-130,23,42,"optimizeAssetMem"
				,getStrFPSImmediate()
				,getZ()+1);
		tfpsI.setColor(Color.WHITE);
		addElement(tfpsI);
		tStepCount=new Text(getX()+20,getY()+getH()-160,23,42,"optimizeAssetMem"
				,getStrStepCount()
				,getZ()+1);
		tStepCount.setColor(Color.WHITE);
		addElement(tStepCount);
	}
	
	protected String getStrFPS()
	{
		return "FPS: "+Gdx.graphics.getFramesPerSecond();
	}

	protected String getStrFPSImmediate()
	{
		// Treats the step time as milliseconds, so a 20 ms step shows 50.0. A zero step time shows
		// Infinity.
		return "FPS Immediate: "+1000f/Helper.getStepTime();
	}

	protected String getStrStepCount() {
		return "StepCount: "+stepCount;
	}


	protected void onQuit() {
		quit =true;
	}
	
	@Override
	public void step() {
		super.step();
		tStepCount.setText(getStrStepCount());
		tfps.setText(getStrFPS());
		tfpsI.setText(getStrFPSImmediate());
		updateStatus();
	}
	
	public void updateStatus()
	{
		tAssetCount.setText(getAssetCountString());
		
		memUse();
		tm1.setText(mem1);
		tm2.setText(mem2);
	}
	
	String mem1="";
	String mem2="";
	private void memUse() {
		// Figures are in bytes divided twice by 1024, so 268435456 bytes prints as 256.00. A
		// management bean max of -1, meaning undefined, prints as -0.00.
		if (Gdx.app.getType()==Application.ApplicationType.Desktop){
			MemoryMXBean memBean = ManagementFactory.getMemoryMXBean();
		    MemoryUsage heap = memBean.getHeapMemoryUsage();
		    MemoryUsage nonHeap = memBean.getNonHeapMemoryUsage();
		    mem1=String.format("Heap: Init: %.2f, Used: %.2f, Committed: %.2f, Max.: %.2f",
		    		(float)heap.getInit()/1024/1024, (float)heap.getUsed()/1024/1024, (float)heap.getCommitted()/1024/1024, (float)heap.getMax()/1024/1024);
		    mem2=String.format("Non-Heap: Init: %.2f, Used: %.2f, Committed: %.2f, Max.: %.2f",
		    		(float)nonHeap.getInit()/1024/1024, (float)nonHeap.getUsed()/1024/1024, (float)nonHeap.getCommitted()/1024/1024, (float)nonHeap.getMax()/1024/1024);
		}else {
			mem1 = String.format("Java heap: %.2f  Native: %.2f",
					(float) Gdx.app.getJavaHeap() / 1024 / 1024,
					(float) Gdx.app.getNativeHeap() / 1024 / 1024);
			mem2 = String.format("Java heap max memory: %.2f",
					(float) Runtime.getRuntime().maxMemory() / 1024 / 1024);
		}
	}
	
}
