/*
 * Wraps the asset handler so that register, unregister, load-all and unload-all calls do their
 * normal work first, then fire the abstract onChange hook and add an entry to the shared usage
 * log. Fetches are logged before the base lookup runs and do not fire onChange.
 */
package optimize;

import com.calmerel.libgdx.asset.AssetHandler;
import com.calmerel.one.constructs.fields.Field;

public abstract class AssetHandlerMonitor extends AssetHandler {

	AssetsUsageLog assetsData;

	public AssetHandlerMonitor(AssetsUsageLog assetsUsageLog) {
		this.assetsData = assetsUsageLog;
		// Whatever field is stored under FieldName is removed and this monitor registers itself,
		// so code that looks the handler up by that name gets the monitor.
		Field.removeField(FieldName);
		registerField();
	}

	
	@Override
	public <T> void registerAsset(Object owner, String assetName,String filePath, Class<T> type) {
		super.registerAsset(owner, assetName, filePath, type);
		onChange();
		assetsData.recordData(owner, AssetsUsageLog.ActionType.load, type.toString(),filePath);
	}
	
	@Override
	public void unregisterAsset(Object caller,String assetName) {
		super.unregisterAsset(caller, assetName);
		onChange();
		// The path is read from mapAssets after the base unregister has run, so the logged path
		// depends on whether the entry is still in the map at that point.
		assetsData.recordData(caller, AssetsUsageLog.ActionType.unload, null,
				mapAssets.containsKey(assetName)?mapAssets.get(assetName):null);
	}

	
	@Override
	public void loadRegisteredAssets(Object caller) {
		super.loadRegisteredAssets(caller);
		onChange();
		assetsData.recordData(caller, AssetsUsageLog.ActionType.loadAll, null, null);

	}

	@Override
	public void unloadAllAssets(Object caller) {
		super.unloadAllAssets(caller);
		onChange();
		assetsData.recordData(caller, AssetsUsageLog.ActionType.unloadAll, null, null);
	}

	@Override
	public <T> T getRegisteredAsset(String assetName, Class<T> classType,
			Object caller) {
		assetsData.recordData(caller, AssetsUsageLog.ActionType.fetch, classType.toString(),
				mapAssets.containsKey(assetName)?mapAssets.get(assetName):null);
		return super.getRegisteredAsset(assetName, classType, caller);
	}

	public abstract void onChange();

	public int getAssetCount() {
		// Counts what the underlying asset manager reports as loaded, which need not match the
		// number of registered names.
		return assetManager.getLoadedAssets();
	}

}
