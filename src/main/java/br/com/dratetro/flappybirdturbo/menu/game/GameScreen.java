/*
 * Runs one libGDX screen of a tap-to-fly side-scroller on a 768×1024 virtual canvas. Each render
 * call advances a three-state machine (waiting, playing, crashed), moves one pair of trunk
 * obstacles and the scenery, draws everything, and then tests collisions, which can switch to the
 * crashed state for the next frame. The current score lives in the static GameSetting.pontuacao,
 * and the best local score comes from GameSetting. Parse queries run in the background to fill the
 * top-three list and the user's best score. A run has three lives: losing one offers a continue,
 * and losing the last one submits the score and shows an ad.
 */
package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.AdHandler;
import br.com.dratetro.flappybirdturbo.Util;
import br.com.dratetro.flappybirdturbo.configuracao.Ambiente;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.elemento.CenarioFrente;
import br.com.dratetro.flappybirdturbo.elemento.ControleBonus;
import br.com.dratetro.flappybirdturbo.elemento.ControleNuvem;
import br.com.dratetro.flappybirdturbo.elemento.ControleScore;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScreen implements Screen {

    //TEXTOS E PATH´S E CONSTANTES
    private final String TAG = getClass().getName();
    private final String PARSE = "rank";
    private String PARSE_BD = "0.0";
    /**
     * Parse class name used by every query and save, built as the "rank" prefix, an underscore and
     * the name of Ambiente.PRODUCAO.
     */
    private final String PARSE_TABELA = PARSE + "_" + Ambiente.PRODUCAO.getName();
    /**
     * Counts frames spent in the waiting state; once it passes loopMaix (1800), the ranking and
     * the local record are reloaded, which is about every 30 seconds at 60 frames per second.
     */
    private int loopUpdate = 0;
    private int loopMaix = 1800;
    /**
     * Cached record shown at the bottom left, refreshed from GameSetting.loadMaxScore by
     * melhorPontuacao.
     */
    private int pontunacaoMax = 0;

    //TEXTURAS
    private Texture fundo;
    private Texture canoTopo;
    private Texture canoBaixo;
    private Texture canoBase;
    private Texture vida;
    private TextureAtlas textureAtlas;
    private Animation<TextureRegion> animation;
    private Texture gameOver;
    private Texture arvoreOrigem;
    private Texture terra;
    private Texture canoInterno;

    //ATRIBUTOS
    private float larguraDispositivo;
    private float alturaDispositivo;
    /**
     * Animation clock for the bird: it grows by 10 per second and wraps to 0 past 4, is held at 0
     * while waiting and at 2 on the ground.
     */
    private float variacao = 0;
    private float deltaTime;
    /**
     * Horizontal distance scrolled this frame; render zeroes it first, so the foreground and bonus
     * items stand still outside the playing state.
     */
    private float deltaVelocidade;
    private boolean isVelocidadeCrecente = true;
    /**
     * Extra scroll speed that getVelocidade swings between velocidadeMin and velocidadeMax; the
     * maximum is replaced by GameSetting.load in the constructor.
     */
    private float velocidade = 0;
    private float velocidadeMin = 0;
    private float velocidadeMax = 10;
    private float taxaVelocidade = 0.256f;
    /**
     * Gravity added to velocidadeQueda every frame. After a tap sets it to -10, the bird rises
     * 9.55, then 9.10 and so on, so it climbs for about 22 frames before falling.
     */
    private float taxtMovimentoDecida = 0.45f;
    private float taxaMovimentoSubida = 10;
    /**
     * Vertical speed subtracted from posicaoY each frame: negative moves up, positive moves down.
     */
    private float velocidadeQueda = 0;
    /**
     * Ground line. A falling step that carries the bird below it ends the run in that frame's
     * collision check; once clamped to exactly this value the bird just rests there.
     */
    private float minPosicaoY = 82;
    private float posicaoY = 0;// altura do passaro
    private int posicaoXarvore;
    /**
     * Start x of the tree image, restored whenever the game is waiting.
     */
    private int posicaoXarvoreInicial = -248;
    private float posicaoX = 120;//posicao inicial do passaro
    private float espacoEntreCanos;
    private float posicaoMovimentoCanoX;
    private float alturaEntreCanosRandomico;
    private int qtdVida;

    private int estadoJogo = 0;// 0 = não iniciado 1 = iniciado 2 = Game Over

    //FLAGS
    public final float VIRTUAL_WIDTH = 768;
    public final float VIRTUAL_HEIGHT = 1024;
    /**
     * Static, so each new GameScreen replaces the camera and viewport shared with MenuOption.
     */
    private static Viewport viewport;
    private static OrthographicCamera camera;
    private boolean isInicioJogo;
    private boolean isFimJogo;
    private boolean isPlacar;
    private boolean marcouPonto;

    //COMPONENTES

    private Rectangle canoTopoRetangulo;
    private Rectangle canoBaixoRetangulo;
    private Circle passaroCirculo;
    private Random numeroRandom;
    private BitmapFont fonte;
    private BitmapFont fonteVelocidade;
    private BitmapFont mensagem;
    private Sound soundPulo;
    private Sound soundBird;
    private Sound soundErro;
    private Music musicBegin;

    private CenarioFrente cenarioFrente;
    private String toque_iniciar;
    private String toque_continuar;
    private String toque_reiniciar;
    private String recorde;

    private static ControleNuvem controleNuvem;
    private ControleBonus controleBonus;
    private ControleScore  controleScore;

    private ParseObject parsePalcar;
    private ParseQuery<ParseObject> queryPlacar;
    /**
     * Replaced as a whole list by the Parse callback and read by render, so volatile makes the new
     * list visible to the render thread.
     */
    private volatile List<Pontuacao> rank;

    /**
     * Set by startGame and consumed by the next waiting-state render, which starts the run.
     */
    private boolean start;
    final Jogo game;
    private AdHandler handler;

    private int elapsedTime;
    private MenuOption menuOption;

    /**
     * create must run before MenuOption is built, because create makes the camera and viewport
     * passed to it.
     */
    public GameScreen(final Jogo game) {
        elapsedTime = 0;
        this.game = game;

        this.PARSE_BD = Jogo.versao;
        this.velocidadeMax = GameSetting.load();
        create();

        menuOption = new MenuOption(game, camera, viewport);
    }

    private void atualizaAds(boolean exibir) {
        Jogo.handler.showAds(exibir);
    }

    private void atualizarAchievement(boolean activy) {
        Jogo.handler.showAchievement(activy);
    }


    /**
     * Called from outside the render loop; the actual state change waits for the next render.
     */
    public void startGame() {
        this.start = true;
        Jogo.handler.play();
    }

    /**
     * Fires the ranking and best-score Parse queries before assets load; their callbacks only
     * touch rank, GameSetting and pontunacaoMax.
     */
    private void create() {

        controleBonus = new ControleBonus();
        controleScore = new ControleScore();
        I18NBundle myBundle = I18NBundle.createBundle(Gdx.files.internal("strings/strings"));
        toque_iniciar = myBundle.get("toque_iniciar");
        toque_continuar = myBundle.get("toque_continuar");
        toque_reiniciar = myBundle.get("toque_reiniciar");
        recorde= myBundle.get("recorde");
        controleNuvem = new ControleNuvem((int) VIRTUAL_WIDTH, (int) VIRTUAL_HEIGHT, true);
        parsePalcar = new ParseObject(PARSE_TABELA);
        atualizarPlacarParse();
        melhorPontuacaoParse();
        melhorPontuacao();

        musicBegin = Gdx.audio.newMusic(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_AUDIO, "SunnyDay.mp3")));
        soundBird = Gdx.audio.newSound(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_AUDIO, "bird.wav")));
        soundPulo = Gdx.audio.newSound(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_AUDIO, "Jump.mp3")));
        soundErro = Gdx.audio.newSound(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_AUDIO, "ahh3.wav")));


        isInicioJogo = false;
        isFimJogo = false;
        isPlacar = true;
        larguraDispositivo = VIRTUAL_WIDTH;
        alturaDispositivo = VIRTUAL_HEIGHT;
        posicaoX = 120;
        // The bird starts at mid height (512) and the trunk at the right edge (768).
        posicaoY = alturaDispositivo / 2;
        espacoEntreCanos = 300;
        posicaoMovimentoCanoX = larguraDispositivo;

        camera = new OrthographicCamera();
        camera.position.set(VIRTUAL_WIDTH / 2, VIRTUAL_HEIGHT / 2, 0);
        viewport = new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);

        numeroRandom = new Random();

        fonte = new BitmapFont(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.fnt")), Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.png")), false);
        // All three fonts share one font file: scale 2 for score and ranking, 1 for speed and
        // record, and default size for messages.
        fonte.getData().setScale(2);
        fonteVelocidade = new BitmapFont(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.fnt")), Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.png")), false);
        fonteVelocidade.getData().setScale(1);
        mensagem = new BitmapFont(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.fnt")), Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_FONTE, "verdana.png")), false);
        cenarioFrente = new CenarioFrente(larguraDispositivo, alturaDispositivo);

        fundo = new Texture(BaseGame.getPath(BaseGame.PATH_CENARIO, "fundo.png"));
        arvoreOrigem = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "arvore_origem.png"));
        canoInterno = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "tronco_interno.png"));//NAO ESTA SENDO USADO
        canoTopo = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "tronco_superior.png"));
        canoBaixo = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "tronco_inferior.png"));
        canoBase = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "tronco_base.png"));
        qtdVida = initVida();
        vida = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "vida.png"));
        textureAtlas = new TextureAtlas(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_PERSONAGEM, "bird.txt")));
        // One time unit per frame; getKeyFrame picks frame index floor(variacao) modulo the region
        // count.
        animation = new Animation(1 / 1f, textureAtlas.getRegions());
        gameOver = new Texture(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "GameOver.png"));

        passaroCirculo = new Circle();

        canoTopoRetangulo = new Rectangle();
        canoBaixoRetangulo = new Rectangle();
    }

    private int initVida() {
        return 3;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        camera.update();
        // Ranking display and scroll distance are reset each frame and set again only by the
        // waiting branch and the playing branch.
        isPlacar = false;
        deltaVelocidade = 0;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        deltaTime = Gdx.graphics.getDeltaTime();
        variacao += deltaTime * 10;
        if (variacao > 4) variacao = 0;
        // Waiting state: either start the run requested by startGame with an initial upward flap,
        // or keep the menu, music and ranking refresh going.
        if (estadoJogo == 0) {
            variacao = 0;
            if (start) {
                start = false;
                inicioJogo();
                estadoJogo = 1;
                velocidadeQueda = -taxaMovimentoSubida;
            } else {
                isPlacar = true;
                // Also re-arms isFimJogo, so the first crash of the next run triggers morreu.
                isInicioJogo = true;
                isFimJogo = true;
                paradoJogo();
            }
        } else {
            velocidadeQueda += taxtMovimentoDecida;
            // Moving upward is always allowed; falling is applied only while above ground,
            // otherwise the bird is pinned and shown on frame 2.
            if (posicaoY > minPosicaoY || velocidadeQueda < 0)
                posicaoY -= velocidadeQueda;
            else {
                posicaoY = minPosicaoY;
                variacao = 2;
            }
            if (estadoJogo == 1) {
                velocidade += getVelocidade(deltaTime, velocidade);
                // Scroll is 200 px per second plus velocidade per frame, e.g. 0.0167 s at
                // velocidade 2 gives 3.33 + 2 = 5.33 px.
                deltaVelocidade = deltaTime * 200 + velocidade;
                posicaoMovimentoCanoX -= deltaVelocidade;
                if (Gdx.input.justTouched() && validaAreaJogo()) {
                    velocidadeQueda = -taxaMovimentoSubida;
                    pulo();
                }
                // Once the trunk is fully off the left edge, it returns to the right with a new
                // vertical offset: nextInt(512) - 256, so -256 to 255.
                if (posicaoMovimentoCanoX < -canoTopo.getWidth()) {
                    posicaoMovimentoCanoX = larguraDispositivo;
                    alturaEntreCanosRandomico = numeroRandom.nextInt((int) alturaDispositivo / 2) - alturaDispositivo / 4;
                    marcouPonto = false;
                }
                // One point per trunk, when its x passes the bird's x (120); marcouPonto blocks
                // repeats until the trunk is recycled, and each point nudges the speed up.
                if (posicaoMovimentoCanoX < posicaoX && !marcouPonto) {
                    addPontuacao();
                    marcouPonto = true;
                    velocidade += deltaTime;
                }
            } else {

                // isFimJogo makes the life loss, sound and score submission happen once per crash
                // instead of on every crashed frame.
                if (isFimJogo) {
                    morreu();
                    if (!isVida())
                        fimJogo(getPontuacao());
                    isFimJogo = false;
                }
                // Any tap leaves the crashed state: back to waiting if no lives remain, otherwise
                // straight back to playing.
                if (Gdx.input.justTouched()) {
                    reiniciarJogo();
                }
            }
        }
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(fundo, 0, 0, larguraDispositivo, alturaDispositivo);
        controleNuvem.update(deltaTime * 30);
        controleNuvem.render(game.batch);

        // Gap geometry with offset 0: the bottom trunk's top is at 512 - 150 + 50 = 412 and the
        // top trunk starts at 662, a 300 px gap centred at 537.
        canoBaixoRetangulo.set(posicaoMovimentoCanoX,
                alturaDispositivo / 2 - (espacoEntreCanos / 2 ) - canoBaixo.getHeight() + alturaEntreCanosRandomico + 50,
                canoBaixo.getWidth(), canoBaixo.getHeight());
        canoTopoRetangulo.set(posicaoMovimentoCanoX,
                alturaDispositivo / 2 + (espacoEntreCanos / 2 )  + alturaEntreCanosRandomico + 50  ,
                canoTopo.getWidth(), canoTopo.getHeight());
        game.batch.draw(canoTopo,canoTopoRetangulo.x, canoTopoRetangulo.y);
        game.batch.draw(canoBaixo, canoTopoRetangulo.x, canoBaixoRetangulo.y);
        // The tree scrolls at the same rate as the trunks once play starts and snaps back while
        // waiting.
        if (estadoJogo == 0)
            posicaoXarvore = posicaoXarvoreInicial;
        else
            posicaoXarvore -= deltaTime * 200 + velocidade;
        game.batch.draw(arvoreOrigem, posicaoXarvore, -150);
        cenarioFrente.update(deltaVelocidade);
        cenarioFrente.render(game.batch);
        controleBonus.update(posicaoMovimentoCanoX, deltaVelocidade, deltaTime);
        controleBonus.render(game.batch);
        // Places the score item at the gap centre: the top of the bottom trunk plus half the gap.
        controleScore.update(canoBaixoRetangulo.x + canoBaixoRetangulo.getWidth() / 2, canoBaixoRetangulo.y + canoBaixoRetangulo.getHeight() + espacoEntreCanos / 2, deltaTime);
        controleScore.render(game.batch);
        // Drawn 105 px wide, from y 78 up the full screen height, at the trunk's x.
        game.batch.draw(canoBase, posicaoMovimentoCanoX, 78, 105, alturaDispositivo);

        game.batch.draw(animation.getKeyFrame(variacao, true), posicaoX, posicaoY);
        // Lives are drawn right to left, 80 px apart, from 80 px inside the right edge.
        if (estadoJogo > 0) {
            for (int i = 0; i < qtdVida; i++)
                game.batch.draw(vida, larguraDispositivo - 80 - i * 80, alturaDispositivo - 50);
        }
        // Shows up to three ranking rows, each guarded by size and null, since failed name lookups
        // can shorten the list; %03d pads 7 to 007 and %S upper-cases the name.
        if (isPlacar) {
            if (rank != null) {
                if (rank.size() > 0 && rank.get(0) != null)
                    fonte.draw(game.batch, String.format("1º-%1$03d-%2$S ", rank.get(0).getPonto(), rank.get(0).getNome()), larguraDispositivo / 8, alturaDispositivo - 100);
                if (rank.size() > 1 && rank.get(1) != null)
                    fonte.draw(game.batch, String.format("2º-%1$03d-%2$S", rank.get(1).getPonto(), rank.get(1).getNome()), larguraDispositivo / 8, alturaDispositivo - 100 - 100);
                if (rank.size() > 2 && rank.get(2) != null)
                    fonte.draw(game.batch, String.format("3º-%1$03d-%2$S", rank.get(2).getPonto(), rank.get(2).getNome()), larguraDispositivo / 8, alturaDispositivo - 100 - 200);
            }
        } else {
            fonte.draw(game.batch, String.valueOf(getPontuacao()), larguraDispositivo / 2, alturaDispositivo - 80);
            fonteVelocidade.draw(game.batch, String.format("%1$03d", (int) velocidade), larguraDispositivo - larguraDispositivo / 7, 50);
        }
        fonteVelocidade.draw(game.batch, String.format("%1s: %2$03d", recorde , pontunacaoMax), 25, 50);

        if (estadoJogo == 2) {
            if (isVida()) {
                // Centres the text roughly by assuming 14 px per character.
                mensagem.draw(game.batch, toque_continuar, larguraDispositivo / 2 - (toque_continuar.length() / 2) * 14, alturaDispositivo / 2 - gameOver.getHeight() / 2);
            } else {
                game.batch.draw(gameOver, larguraDispositivo / 2 - gameOver.getWidth() / 2, alturaDispositivo / 2);
                mensagem.draw(game.batch, toque_reiniciar, larguraDispositivo / 2 - (toque_reiniciar.length() / 2) * 14, alturaDispositivo / 2 - gameOver.getHeight() / 2);
            }
        }
        game.batch.end();

        // Hit circle of radius 35 offset (51, 34) from the sprite's corner, rebuilt after the bird
        // has moved.
        passaroCirculo.set(posicaoX + 51, posicaoY + 34, 35);
        controleBonus.isCollision(passaroCirculo);
        controleScore.isCollision(passaroCirculo);


        // Runs after drawing, so a hit or leaving the screen vertically switches to the crashed
        // state, which render handles on the next frame.
        if (Intersector.overlaps(passaroCirculo, canoTopoRetangulo) ||
                Intersector.overlaps(passaroCirculo, canoBaixoRetangulo) ||
                posicaoY < minPosicaoY || posicaoY > alturaDispositivo - 1) {
            estadoJogo = 2;

        }

        // Drawn last, so the menu sits above the game scene.
        menuOption.render(delta);
    }

    // oscila a velocidade entre velocidadeMin e velocidadeMax
    private float getVelocidade(float deltaTime, float velocidade) {
        // The step is deltaTime × 0.256. For example, rising at 9.999 with a 0.0167 s frame, 9.999
        // + 0.0043 is not below 10, so the flag flips and the step is returned negative, starting
        // the fall toward velocidadeMin.
        float novaVelocidade = deltaTime * taxaVelocidade;
        if (isVelocidadeCrecente) {
            isVelocidadeCrecente = (velocidade + novaVelocidade < velocidadeMax);
            return isVelocidadeCrecente ? novaVelocidade : -novaVelocidade;

        } else {
            // While falling, the flag turns true only when the next step would drop below
            // velocidadeMin, and then the step is returned positive.
            isVelocidadeCrecente = (velocidade - novaVelocidade < velocidadeMin);
            return !isVelocidadeCrecente ? -novaVelocidade : novaVelocidade;
        }
    }

    @Override
    public void resize(int width, int height) {

        // Null check covers a resize before create has built the viewport.
        if (viewport != null) viewport.update(width, height);
    }

    private void morreu() {
        soundErro.play();
        // 200 ms vibration plus the error sound on every life lost.
        Gdx.input.vibrate(200);
        qtdVida--;
    }

    private boolean isVida() {
        return qtdVida > 0;
    }

    private void pulo() {


        // play returns the id of the new instance so its volume alone can be halved.
        long idSound = soundPulo.play();//iniciando para alterar a mesma instancia
        soundPulo.setVolume(idSound, 0.5f);
    }

    /**
     * Leaving the menu: hide it, stop the looping music, hide ads and play the bird call.
     */
    private void inicioJogo() {
        menuOption.hide();
        if (musicBegin.isPlaying())
            musicBegin.stop();
        atualizaAds(false);
        soundBird.play();
    }

    private boolean validaAreaJogo() {
        // Returns true, so every tap counts as a jump.
        return true;
    }

    private void fimJogo(int pontos) {
        // Zero scores are not submitted; the ad call runs either way.
        if (pontos > 0)
            setPlacar(pontos);
        //CHAMADA PARA APRESENTAR ANUNCIO INTERSTICIAL
        atualizaAds(true);
    }

    private void reiniciarJogo() {
        // No lives left: refill lives, zero the score and go back to waiting. Otherwise continue
        // playing with the score kept.
        if (!isVida()) {
            qtdVida = initVida();
            zeraPontuacao();
            estadoJogo = 0;
            posicaoXarvore = posicaoXarvoreInicial;
        } else
            estadoJogo = 1;
        // Both paths recentre the bird, reset speed to 0 and put the trunk back at the right edge.
        velocidade = 0;
        velocidadeQueda = 0;
        posicaoY = alturaDispositivo / 2;
        posicaoMovimentoCanoX = larguraDispositivo;
        marcouPonto = false;
        isInicioJogo = true;
        isFimJogo = true;


    }

    /**
     * Called every waiting frame; music starts only if not already playing, and the ranking
     * refresh is throttled by atualizarParse.
     */
    private void paradoJogo() {
        menuOption.show();
        if (!musicBegin.isPlaying()) {
            musicBegin.play();
            musicBegin.setLooping(true);
        }
        atualizarParse();

    }

    /**
     * After more than loopMaix calls it reloads the ranking and the local record and restarts the
     * count.
     */
    private void atualizarParse() {
        loopUpdate++;
        if (loopUpdate > loopMaix) {
            atualizarPlacarParse();
            melhorPontuacao();
            loopUpdate = 0;
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    private void dispose(Disposable disposable) {
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Releases textures, fonts, atlas, audio and scenery helpers, and disposes the menu last.
     */
    @Override
    public void dispose() {
        this.handler = null;
        animation = null;
        dispose(textureAtlas);
        dispose(fonteVelocidade);
        dispose(fonte);
        dispose(vida);
        controleNuvem.dispose();
        controleNuvem = null;
        cenarioFrente.dispose();
        cenarioFrente = null;
        dispose(fundo);
        dispose(arvoreOrigem);
        dispose(canoInterno);
        dispose(canoBaixo);
        dispose(canoTopo);
        dispose(canoBase);
        dispose(gameOver);
        dispose(mensagem);

        canoTopoRetangulo = null;
        canoBaixoRetangulo = null;
        passaroCirculo = null;
        dispose(musicBegin);
        dispose(soundBird);
        dispose(soundPulo);
        dispose(soundErro);
        rank = null;
        Util.dispose(controleNuvem);
        Util.dispose(controleScore);
        Util.dispose(controleBonus);
        toque_iniciar = null;
        toque_continuar = null;
        toque_reiniciar = null;
        recorde = null;

        menuOption.dispose();
    }

    //Metodo de persitencia Local
    private void zeraPontuacao() {
        // The score lives in GameSetting's static field, so it is shared through GameSetting
        // rather than held by this screen.
        GameSetting.pontuacao = 0;
    }

    private int getPontuacao() {
        return GameSetting.pontuacao;
    }

    private void addPontuacao() {
        GameSetting.pontuacao++;
    }

    //ATUALIZACAO DO PLACAR LOCAL
    private void melhorPontuacao() {
        pontunacaoMax = GameSetting.loadMaxScore();
    }


    //ATUALIZACAO DO PLACAR REMOTO DO USUARIO NO PARSE
    private void melhorPontuacaoParse() {
        // Runs only for a logged-in user with an object id; it fetches that user's single highest
        // score at the current difficulty.
        if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getObjectId() != null) {
            ParseQuery<ParseObject> query = new ParseQuery<>(PARSE_TABELA);
            query.setLimit(1);
            query.orderByDescending("ponto");
            query.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
            query.whereEqualTo("difficuly", GameSetting.load());

            query.findInBackground(new FindCallback<ParseObject>() {
                public void done(List<ParseObject> scoreList, ParseException e) {
                    // A failure or an empty result leaves the local record untouched.
                    if (e == null && scoreList.size() > 0) {
                        GameSetting.saveMaxScore(scoreList.get(0).getInt("ponto"));
                        melhorPontuacao();
                    }
                }
            });
        }
    }

    //ATUALIZAO DO PLACAR REMOTO DO USUARIO NO PARSE
    private void setPlacar(int pontos) {

        // Without a user, even the local GameSetting.saveScore is skipped.
        if (ParseUser.getCurrentUser() == null) {
            Gdx.app.error("PLACAR", "USUARIO NULL - pontuacao nao vai ser salvar");
            return;
        }
        GameSetting.saveScore(pontos);
        // Each finished run is saved as a new row with user id, score, the version from
        // Jogo.versao and the difficulty.
        parsePalcar = new ParseObject(PARSE_TABELA);
        parsePalcar.put("userId", ParseUser.getCurrentUser().getObjectId());
        parsePalcar.put("ponto", pontos);
        parsePalcar.put("bd", PARSE_BD);
        parsePalcar.put("difficuly", GameSetting.load());
        parsePalcar.saveInBackground(new SaveCallback() {
            public void done(ParseException e) {
                if (e == null) {

                    // Only after a successful save are the ranking and the record reloaded, so the
                    // new score can appear in them.
                    atualizarPlacarParse();
                    melhorPontuacao();
                } else
                    Gdx.app.error("PLACAR", "ERRO AO ATUALIZAR PONTUACAO");
            }
        });
    }

    //ATUALIZAR O PLACAR REMOTO DO PARSE

    /**
     * Select. Where. Orderby. Limit.
     */
    private void atualizarPlacarParse() {
        queryPlacar = ParseQuery.getQuery(PARSE_TABELA);
        // Ranking is per difficulty, read from GameSetting at query time: the top three by points.
        queryPlacar.whereEqualTo("difficuly", GameSetting.load());
        queryPlacar.setLimit(3);
        queryPlacar.orderByDescending("ponto");
        queryPlacar.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> scoreList, ParseException e) {
                if (e == null) {
                    List<Pontuacao> lista = new ArrayList<>();
                    for (int i = 0; i < scoreList.size(); i++) {
                        try {
                            // Each row's user name comes from a blocking user lookup by userId; a
                            // row whose lookup fails is logged and skipped, so the list can hold
                            // fewer than three entries.
                            lista.add(new Pontuacao(scoreList.get(i).getInt("ponto"), ParseUser.getQuery().get(scoreList.get(i).getString("userId")).getUsername()));
                        } catch (ParseException e2) {
                            Gdx.app.log(TAG, "ERRO placar : " + e2.getCode());
                            Gdx.app.log(TAG, e2.getMessage());
                        }
                    }
                    // Assigned only on success, so a failed query keeps the previous ranking on
                    // screen.
                    rank = lista;
                }
            }
        });
    }
}
