/*
 * Holds the grid puzzle game's asset paths as mutable public static strings. Most are built from a
 * theme folder under data/gridpuzzle/ that is chosen from Theme.getTheme(). getPathGridPuzzle()
 * joins the base folder with themePath and calls updateTeme() whenever themePath is null.
 * updateTeme() runs setThemePath() and then rebuilds the menu folder and each themed path it
 * lists. Fonts, splash images, sounds and a few images use fixed folders and do not follow the
 * theme.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.theme.Theme;

/**
 * Every field is public static and non-final, so a read returns whatever the last updateTeme()
 * call or initializer wrote; a String read before a theme change still names the old folder.
 */
public class ConstantAsset {

	/**
	 * Base folder for all game images; getPathGridPuzzle() appends the theme folder to it, giving
	 * for example "data/gridpuzzle/blue/".
	 */
	private static String FOLDER_PATH = "data/gridpuzzle/";
	private static String SPLASH_PATH = "data/splash/";
	/**
	 * Shared prefix for the sound files assigned further down; it has no theme folder, so
	 * updateTeme() never touches the sound paths.
	 */
	public static String MUSIC_PREFIX = "data/gridpuzzle/sound/";
	
	/**
	 * Font paths are fixed literals and stay the same whatever the theme.
	 */
	public static String BUTTON_FONT_PATH = "data/font/ethnocentricrg.ttf";
	public static String GRADE_FONT_PATH = "data/font/comic.ttf";
	public static String TEXT_FONT_PATH = "data/font/AGENCYB.TTF";
	public static String TEXT_FONT_PATH2 = "data/font/AGENCYR.TTF";
	public static String TIMER_FONT_PATH = "data/font/DS-DIGIB_0.TTF";
	
	/**
	 * This is the first getPathGridPuzzle() call during class initialization. themePath still
	 * holds its default null here, because its own initializer comes later in the file, so
	 * updateTeme() runs now and fills the themed fields before their initializers run. Those
	 * initializers then assign the same strings again.
	 */
	private static String FOLDER_MENU = getPathGridPuzzle()+"menu/";
	/**
	 * Splash images sit in their own folder outside data/gridpuzzle/ and do not depend on the
	 * theme.
	 */
	public static String SPLASH_FLAG = SPLASH_PATH+"flag.png";
	public static String SPLASH_BG = SPLASH_PATH+"bg.png";
	public static String SPLASH_LOGO = SPLASH_PATH+"logo.png"; 
	
	/**
	 * Built from the menu folder, so it lies inside the theme folder, for example
	 * "data/gridpuzzle/blue/menu/pgslogo.jpg" for BLUE.
	 */
	public static String BG_SPLASH = getPathMenu()+"pgslogo.jpg";
	public static String BG_COMMON = getPathGridPuzzle()+"bg.jpg";
	
	public static String BUTTON_NEWGAME = getPathMenu()+"new_game.png"; 
	public static String BUTTON_STARTGAME = getPathMenu()+"start.png"; 
	public static String BUTTON_INSTRUCTION = getPathMenu()+"instruction.png"; 
	public static String BUTTON_HIGHSCORE = getPathMenu()+"highscore.png"; 
	public static String BUTTON_QUITGAME = getPathMenu()+"quit.png";
	public static String BUTTON_PROCEED = getPathMenu()+"proceed.png";
	public static String BUTTON_PREVIOUS = getPathMenu()+"previous.png";
	public static String BUTTON_SELECTION = getPathMenu()+"checkbox_unchecked.png";
	public static String BUTTON_TICK = getPathMenu()+"tick.png";
	
	public static String BUTTON_NEW_PROFILE_CREATE = getPathGridPuzzle()+"start_new_profile.png";
	public static String ADD_PROFILE_GLOW = getPathGridPuzzle()+"start_new_profile_glow.png";
	public static String GRID_COMMON_BUTTON = getPathGridPuzzle()+"common_button.png";
	
	public static String GRID_PAUSE = getPathGridPuzzle()+"Pause.png";
	public static String GRID_COMMON_BACK_BUTTON = getPathGridPuzzle()+"Back.png";
	public static String GRID_SHARE_BUTTON = getPathGridPuzzle()+"share.png";
	public static String GRID_FEEDBACK_BUTTON = getPathGridPuzzle()+"feedback.png";	
	public static String GRID_NOTIFICATION_BUTTON = getPathGridPuzzle()+"clock_icon.png";
	public static String GRID_TUTORIAL_BUTTON = getPathGridPuzzle()+"tutorial.png";
	public static String GRID_SETTINGS_BUTTON = getPathGridPuzzle()+"settings.png";
	public static String GRID_POWERBOX = getPathGridPuzzle()+"power_box.png";
	public static String GRID_INFOBUTTON = getPathGridPuzzle()+"info_button.png";
	public static String GRID_SQUARE = getPathGridPuzzle()+"square.png"; 
	public static String GRID_SQUARE_BLANK = getPathGridPuzzle()+"square_blank.png";
	public static String GRID_INSIDE = getPathGridPuzzle()+"insidegrid.png";
	public static String CHECK_BUTTON = getPathGridPuzzle()+"check_button.png";
	public static String LOOSE = getPathGridPuzzle()+"lose.png";
	public static String POEM_BOX = getPathGridPuzzle()+"poembox.png";
	public static String WIN = getPathGridPuzzle()+"win.png";
	/**
	 * Uses FOLDER_PATH directly, so the file is always read from "data/gridpuzzle/" itself and
	 * never from a theme subfolder.
	 */
	public static String SURRENDERED = FOLDER_PATH+"surrender_text.png";
	
	public static String HINT = getPathGridPuzzle()+"powerUp/surrender.png";
	public static String REMOVE = getPathGridPuzzle()+"remove.png";
	public static String TopBar = getPathGridPuzzle()+"top_bar.png";
	public static String arrow = getPathGridPuzzle()+"arrow_small.png";
	public static String SLIDER= getPathGridPuzzle()+"notification_box.png";
	public static String SLIDER_GLOW = getPathGridPuzzle()+"notification_box_glow.png";
	
	public static String DRAWER = getPathGridPuzzle()+"drop_down_box.png";
	public static String DRAWER_UPARROW = getPathGridPuzzle()+"up_arrow.png";
	public static String DRAWER_DOWNARROW = getPathGridPuzzle()+"down_arrow2.png";
	public static String DR_DIALOGUE_BOX = getPathGridPuzzle()+"dialog_box2.png";
	public static String DR_DIALOGUE_BOX2 = getPathGridPuzzle()+"dialog_box.png";
	public static String DR_DIALOGUE_BG = getPathGridPuzzle()+"nono-bg.jpg";
	
	public static String DR_BOX = getPathGridPuzzle()+"dr_profile.png";
	/**
	 * A literal folder that is independent of the theme and is not rebuilt by updateTeme().
	 */
	public static String DR_ANIMATION_PATH = "data/gridpuzzle/Dr. animation/";
	
	public static String BAR_INFO_BUTTON = getPathGridPuzzle()+"info_bar.png";
	public static String ANIMATION_PATH = getPathGridPuzzle()+"titleanimation/"; 
	
	public static String MUSIC_ON = getPathGridPuzzle()+"music_on.png";
	public static String MUSIC_OFF = getPathGridPuzzle()+"music_off.png";
	public static String SOUND_ON = getPathGridPuzzle()+"sound_on.png";
	public static String SOUND_OFF = getPathGridPuzzle()+"sound_off.png";
	
	public static String MovingGlow = getPathGridPuzzle()+"moveing_glow.png";

	public static String GAME_OVER_BOX = getPathGridPuzzle()+"game_over_info_box.png";
	
	public static String LEVEL_BOX  = getPathGridPuzzle()+"level_box.png";
	public static String LEVEL_BOX_GLOW  = getPathGridPuzzle()+"level_box_glow.png";
	public static String LEVEL_BAR = getPathGridPuzzle()+"level_bar.png";
	public static String LEVEL_TOPBAR = getPathGridPuzzle()+"level_bar_top.png";
	
	/**
	 * updateTeme() does not reassign STAR, so it keeps the theme folder resolved during class
	 * initialization.
	 */
	public static String STAR = getPathGridPuzzle()+"star.png";
	public static String GRADE = getPathGridPuzzle()+"grade.png";
	public static String LEVEL_BOX_LOCK  = getPathGridPuzzle()+"level_box_lock.png"; 
	
	public static String PROFILE_BUTTON = getPathGridPuzzle()+"profile_button.png";
	public static String PROFILE_BUTTON_FUN = getPathGridPuzzle()+"profile_button_fun.png";
	
	public static String CHECK_GLOW = getPathGridPuzzle()+"check_button_glow.png"; 
	public static String GRID_GLOW = getPathGridPuzzle()+"square_glow.png";
	/**
	 * libGDX Color in RGBA order: light grey at 0.8 on each channel, with 0.5 alpha for half
	 * transparency.
	 */
	public static Color GRID_BUTTONGLOW = new Color(0.8f,0.8f,0.8f,0.5f);
	
	public static String HOMEPAGE_BAR = getPathGridPuzzle()+"home_page_bar.png";
	
	public static String QUOTE_ARROW_BUTTON = FOLDER_PATH+"arrow1.png";
	
	public static String POWER_FIXED_BLOCK = getPathGridPuzzle()+"powerUp/fixed_block.png";;
	public static String POWER_REVEIL = getPathGridPuzzle()+"powerUp/revile.png";
	public static String POWER_SHUFFLE = getPathGridPuzzle()+"powerUp/shuffle.png";
	public static String POWER_TIME_FREEZE = getPathGridPuzzle()+"powerUp/time_freeze.png";
	public static String POWER_UNDO = getPathGridPuzzle()+"powerUp/undo.png";
	
	public static String DIVIDER = getPathGridPuzzle()+"divider.png";
	public static String INFO_WINDOW = getPathGridPuzzle()+"info_window.png";
	
	public static String INFO_WINDOW_SUM = getPathGridPuzzle()+"info_window2.png";
	public static String INFO_WINDOW_BUTTON = getPathGridPuzzle()+"details_button.png";
	
	public static String TUTORIAL_ARROW = FOLDER_PATH+"tut_arrow.png";
	
	/**
	 * XGRID, XButtonACTIVE and XButtonDEACTIVE are not reassigned by updateTeme(), so they keep
	 * the folder chosen when the class was initialized.
	 */
	public static String XGRID = getPathGridPuzzle()+"square_block.png"; 
	
	public static String XButtonACTIVE = getPathGridPuzzle()+"cross_button_active.png";
	public static String XButtonDEACTIVE = getPathGridPuzzle()+"cross_button.png";
	 
	/**
	 * Sound paths are built once from MUSIC_PREFIX and are not rebuilt on a theme change.
	 */
	public static String SOUND_TING = MUSIC_PREFIX+"ting.mp3";
	public static String SOUND_SWOOSH = MUSIC_PREFIX+"swoosh.mp3";
	public static String SOUND_APPLAUSE = MUSIC_PREFIX+"ding.mp3";
	public static String SOUND_BUZZER = MUSIC_PREFIX+"buzzer.mp3";
	public static String SOUND_BUTTON = MUSIC_PREFIX+"button1.mp3";
	public static String SOUND_BACK= MUSIC_PREFIX+"IntroMain.mp3";
	public static String SOUND_GAME_1= MUSIC_PREFIX+"InGame.mp3";
	public static String SOUND_GAME_2= MUSIC_PREFIX+"Ingame2.mp3";
	public static String SOUND_GAME_6= MUSIC_PREFIX+"ingame6.mp3";
	public static String SOUND_GAME_8= MUSIC_PREFIX+"ingame8.mp3";
	public static String SOUND_SYMBOL_REMOVE= MUSIC_PREFIX+"symboldisappear2.mp3";
	public static String SOUND_CHECK_GLOW= MUSIC_PREFIX+"CheckGlow.mp3";
	
	public static String SOUND_ITEM_USE= MUSIC_PREFIX+"item2.mp3";
	public static String SOUND_ITEM_USE_PEEK= MUSIC_PREFIX+"peek.mp3";
	public static String SOUND_ITEM_USE_RANDOMIZE= MUSIC_PREFIX+"randomizer2.mp3";
	public static String SOUND_DESTROY= MUSIC_PREFIX+"woosh1.mp3";
	public static String SOUND_SURRENDER= MUSIC_PREFIX+"surrender1.mp3";
	
	/**
	 * Returns FOLDER_MENU as last written and does not check themePath. The value only follows a
	 * new theme after updateTeme() has run.
	 */
	public static String getPathMenu(){
		return FOLDER_MENU;
	}
	
	
	/**
	 * This initializer runs after all the fields above it, so it sets themePath back to null once
	 * class setup ends. The first later getPathGridPuzzle() call then runs updateTeme() again.
	 */
	public static String themePath = null;;
	/**
	 * Maps the current theme to a folder name by comparing enum constants with ==. For a value
	 * other than the three listed, no branch runs and themePath keeps its previous value.
	 */
	private static void setThemePath()
	{
		if(Theme.getTheme() == Theme.EnumTheme.BLUE){
			themePath = "blue/";
		}
		else if(Theme.getTheme() ==Theme.EnumTheme.GREEN){
			themePath = "green/";
		}
		else if(Theme.getTheme() ==Theme.EnumTheme.RED) {
			// The RED theme uses the "silver/" folder, not a folder named after the constant.
			themePath = "silver/";
		}
	}
	
	// Resolves the theme folder on first use, refreshing all themed paths.
	public static String getPathGridPuzzle() {
		// updateTeme() itself calls this method right after setThemePath(). It therefore relies on
		// Theme.getTheme() being BLUE, GREEN or RED so that themePath is no longer null on that
		// inner call, which would otherwise enter updateTeme() again.
		if(themePath ==null)
			updateTeme();
		
		// For GREEN this gives "data/gridpuzzle/green/"; for RED, "data/gridpuzzle/silver/".
		return FOLDER_PATH+themePath;
	}
	
	/**
	 * Rebuilds the themed paths for the current Theme.getTheme() value. Call it after the theme
	 * changes so that the fields it reassigns point at the new folder.
	 */
	public static void updateTeme() {
	 
		// Must run first: every getPathGridPuzzle() call below reads themePath.
		setThemePath();

		// FOLDER_MENU has to be rebuilt before the menu buttons below, because getPathMenu() only
		// returns this field. If this line ran later, those buttons would keep the previous
		// theme's menu folder.
		FOLDER_MENU = getPathGridPuzzle()+"menu/";
		
		BG_SPLASH = getPathMenu()+"pgslogo.jpg";
		BG_COMMON = getPathGridPuzzle()+"bg.jpg";

		BUTTON_NEWGAME = getPathMenu()+"new_game.png"; 
		BUTTON_STARTGAME = getPathMenu()+"start.png"; 
		BUTTON_INSTRUCTION = getPathMenu()+"instruction.png"; 
		BUTTON_HIGHSCORE = getPathMenu()+"highscore.png"; 
		BUTTON_QUITGAME = getPathMenu()+"quit.png";
		BUTTON_PROCEED = getPathMenu()+"proceed.png";
		BUTTON_PREVIOUS = getPathMenu()+"previous.png";
		BUTTON_SELECTION = getPathMenu()+"checkbox_unchecked.png";
		BUTTON_TICK = getPathMenu()+"tick.png";
		
		BUTTON_NEW_PROFILE_CREATE = getPathGridPuzzle()+"start_new_profile.png";
		ADD_PROFILE_GLOW = getPathGridPuzzle()+"start_new_profile_glow.png";
		GRID_COMMON_BUTTON = getPathGridPuzzle()+"common_button.png";
		GRID_POWERBOX = getPathGridPuzzle()+"power_box.png";
		GRID_SQUARE = getPathGridPuzzle()+"square.png"; 
		// This assigns square_blank.png, the same file its initializer uses, so GRID_SQUARE_BLANK
		// keeps the same file once updateTeme() has run.
		GRID_SQUARE_BLANK = getPathGridPuzzle()+"square_blank.png";
		GRID_INSIDE = getPathGridPuzzle()+"insidegrid.png";
		CHECK_BUTTON = getPathGridPuzzle()+"check_button.png";
		LOOSE = getPathGridPuzzle()+"lose.png";
		POEM_BOX = getPathGridPuzzle()+"poembox.png";
		WIN = getPathGridPuzzle()+"win.png";
		
		HINT = getPathGridPuzzle()+"powerUp/surrender.png";
		REMOVE = getPathGridPuzzle()+"remove.png";
		TopBar = getPathGridPuzzle()+"top_bar.png";
		arrow = getPathGridPuzzle()+"arrow_small.png";
		
		MUSIC_ON = getPathGridPuzzle()+"music_on.png";
		MUSIC_OFF = getPathGridPuzzle()+"music_off.png";
		SOUND_ON = getPathGridPuzzle()+"sound_on.png";
		SOUND_OFF = getPathGridPuzzle()+"sound_off.png";
		
		MovingGlow = getPathGridPuzzle()+"moveing_glow.png";
		
		POWER_FIXED_BLOCK = getPathGridPuzzle()+"powerUp/fixed_block.png";
		POWER_REVEIL = getPathGridPuzzle()+"powerUp/revile.png";
		POWER_SHUFFLE = getPathGridPuzzle()+"powerUp/shuffle.png";
		POWER_TIME_FREEZE = getPathGridPuzzle()+"powerUp/time_freeze.png";
		POWER_UNDO = getPathGridPuzzle()+"powerUp/undo.png";
		
		GRID_SHARE_BUTTON = getPathGridPuzzle()+"share.png";
		
		LEVEL_BOX  = getPathGridPuzzle()+"level_box.png"; 
		LEVEL_BOX_LOCK  = getPathGridPuzzle()+"level_box_lock.png";
		
		GRID_SHARE_BUTTON = getPathGridPuzzle()+"share.png";
		GRID_NOTIFICATION_BUTTON = getPathGridPuzzle()+"clock_icon.png";
		GRID_TUTORIAL_BUTTON = getPathGridPuzzle()+"tutorial.png";
		GRID_SETTINGS_BUTTON = getPathGridPuzzle()+"settings.png";
		PROFILE_BUTTON = getPathGridPuzzle()+"profile_button.png";
		
		CHECK_GLOW = getPathGridPuzzle()+"check_button_glow.png"; 
		GRID_GLOW = getPathGridPuzzle()+"square_glow.png";
		
		GRADE = getPathGridPuzzle()+"grade.png";
		LEVEL_BAR = getPathGridPuzzle()+"level_bar.png";
		DIVIDER = getPathGridPuzzle()+"divider.png";
		INFO_WINDOW = getPathGridPuzzle()+"info_window.png";
		GRID_INFOBUTTON = getPathGridPuzzle()+"info_button.png";
		GRID_COMMON_BACK_BUTTON = getPathGridPuzzle()+"Back.png";
		
		// ANIMATION_PATH names a folder and keeps its trailing slash, like FOLDER_MENU, instead of
		// naming a single file.
		ANIMATION_PATH = getPathGridPuzzle()+"titleanimation/";
		GRID_PAUSE = getPathGridPuzzle()+"Pause.png";
		LEVEL_TOPBAR = getPathGridPuzzle()+"level_bar_top.png";
		HOMEPAGE_BAR = getPathGridPuzzle()+"home_page_bar.png"; 
		
		DRAWER = getPathGridPuzzle()+"drop_down_box.png";
		DRAWER_UPARROW = getPathGridPuzzle()+"up_arrow.png";
		DRAWER_DOWNARROW = getPathGridPuzzle()+"down_arrow2.png";
		
		BAR_INFO_BUTTON = getPathGridPuzzle()+"info_bar.png";
		DR_DIALOGUE_BOX = getPathGridPuzzle()+"dialog_box2.png";
		DR_BOX = getPathGridPuzzle()+"dr_profile.png";
		DR_DIALOGUE_BOX2 = getPathGridPuzzle()+"dialog_box.png";
		
		GAME_OVER_BOX = getPathGridPuzzle()+"game_over_info_box.png";
		
		SLIDER= getPathGridPuzzle()+"notification_box.png";
		
		INFO_WINDOW_SUM = getPathGridPuzzle()+"info_window2.png";
		INFO_WINDOW_BUTTON = getPathGridPuzzle()+"details_button.png";
		SLIDER_GLOW = getPathGridPuzzle()+"notification_box_glow.png";
		LEVEL_BOX_GLOW  = getPathGridPuzzle()+"level_box_glow.png";
		DR_DIALOGUE_BG = getPathGridPuzzle()+"nono-bg.jpg";
		PROFILE_BUTTON_FUN = getPathGridPuzzle()+"profile_button_fun.png";
		GRID_FEEDBACK_BUTTON = getPathGridPuzzle()+"feedback.png";		 
	}
}
